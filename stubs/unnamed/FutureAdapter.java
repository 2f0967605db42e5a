// Stand-in for androidx.concurrent CallbackToFutureAdapter.getFuture under the name the CameraX shutdown code uses.
package unnamed;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static CameraFuture create(Object resolver) {
        return CallbackResolver.getFuture((CompleterResolver) resolver);
    }
}
