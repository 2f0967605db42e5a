// Stand-in for CameraX's Futures.immediateFuture(null).
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateFuture {
    public static final ListenableFuture NULL_FUTURE;

    static {
        SettableCameraFuture future = new SettableCameraFuture();
        future.complete(null);
        NULL_FUTURE = future;
    }

    private ImmediateFuture() {
    }
}
