// Stand-in for androidx.concurrent CallbackToFutureAdapter.getFuture under the name the CameraX shutdown code uses.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureAdapter {
    private FutureAdapter() {
    }

    public static ListenableFuture create(Object resolver) {
        return CallbackResolver.getFuture((CompleterResolver) resolver);
    }
}
