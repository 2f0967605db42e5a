// Stand-in for CameraX's Futures.immediateFuture(null).
package unnamed;

public final class ImmediateFuture {
    public static final CameraFuture NULL_FUTURE;

    static {
        SettableCameraFuture future = new SettableCameraFuture();
        future.complete(null);
        NULL_FUTURE = future;
    }

    private ImmediateFuture() {
    }
}
