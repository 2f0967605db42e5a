// Stand-in for CameraX's Futures helpers.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureSupport {
    private FutureSupport() {
    }

    /** The input itself if it is a future, else a future already holding it. */
    public static ListenableFuture wrap(Object value) {
        if (value instanceof ListenableFuture) {
            return (ListenableFuture) value;
        }
        SettableCameraFuture future = new SettableCameraFuture();
        future.complete(value);
        return future;
    }

    /** A future with the same outcome whose cancellation does not reach the input. */
    public static ListenableFuture nonCancellationPropagating(final ListenableFuture input) {
        final SettableCameraFuture output = new SettableCameraFuture();
        input.addListener(() -> {
            try {
                output.complete(input.get());
            } catch (java.util.concurrent.ExecutionException e) {
                output.completeExceptionally(e.getCause());
            } catch (Exception e) {
                output.completeExceptionally(e);
            }
        }, Runnable::run);
        return output;
    }
}
