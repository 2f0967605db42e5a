// Stand-in for Guava/CameraX AsyncFunction: maps a value to a future.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface AsyncTransform {
    ListenableFuture apply(Object input);
}
