// Stand-in for kotlin.coroutines.Continuation.
package unnamed;

public interface ContinuationCallback {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
