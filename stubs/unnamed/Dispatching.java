// Stand-in for kotlinx.coroutines resumeCancellableWith; a failure inside the dispatch comes out wrapped.
package unnamed;

public final class Dispatching {
    private Dispatching() {
    }

    public static void resumeCancellable(ContinuationCallback continuation, Object value) {
        try {
            continuation.resumeWith(value);
        } catch (WrappedDispatchFailure e) {
            throw e;
        } catch (RuntimeException e) {
            throw new WrappedDispatchFailure(e);
        }
    }
}
