// Stand-in for CameraX's ProcessCameraProvider state: its runtime, futures, cameras and bound use cases.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.HashSet;

public class CameraProviderState {
    public Object cameraRuntime;
    public final Object lock = new Object();
    public ListenableFuture initFuture;
    public ListenableFuture shutdownFuture;
    public final HashMap<Object, Object> cameraMap = new HashMap<>();
    public final HashSet<Object> useCases = new HashSet<>();

    public void configure(Object runtime, Object context) {
        this.cameraRuntime = runtime;
    }
}
