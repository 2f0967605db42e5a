// Stand-in for androidx.concurrent CallbackToFutureAdapter.Completer: sets the result of the future it belongs to.
package unnamed;

public class ResultCompleter {
    public final SettableCameraFuture future;

    public ResultCompleter(SettableCameraFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable failure) {
        return future.completeExceptionally(failure);
    }

    public boolean setCancelled() {
        return future.cancel(true);
    }
}
