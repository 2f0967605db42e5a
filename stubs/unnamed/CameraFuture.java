// Stand-in for Guava's ListenableFuture as CameraX uses it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CameraFuture extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
