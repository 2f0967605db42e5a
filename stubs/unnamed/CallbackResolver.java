// Stand-in for androidx.concurrent CallbackToFutureAdapter.getFuture.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class CallbackResolver {
    private CallbackResolver() {
    }

    public static ListenableFuture getFuture(CompleterResolver resolver) {
        SettableCameraFuture future = new SettableCameraFuture();
        try {
            // The tag that attachCompleter returns is dropped; androidx keeps it for the future's
            // toString.
            resolver.attachCompleter(new ResultCompleter(future));
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }
}
