// Stands in for kotlinx.coroutines' DispatchedTask role that says whether a failed resumption may be retried.
package unnamed;

public class RetriableTask {
    public RetriableTask(ContinuationHandle completion, ExecutionContext context) {
    }

    public boolean isRetriable(Throwable cause) {
        return true;
    }
}
