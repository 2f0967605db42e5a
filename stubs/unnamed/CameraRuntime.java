// Stand-in for CameraX's CameraX instance: presence provider, state, handler and executor.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutorService;

public class CameraRuntime {
    public Binding presenceProvider;
    public final Object lock = new Object();
    public Handler handler = new Handler(Looper.getMainLooper());
    public RuntimeState state = RuntimeState.UNINITIALIZED;
    public Object executor;
    public ListenableFuture shutdownFuture;

    public static void shutdownExecutor(Object executor) {
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }
}
