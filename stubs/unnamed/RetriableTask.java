// Stands in for kotlinx.coroutines' DispatchedTask role that says whether a failed resumption may be retried.
package unnamed;

public class RetriableTask {
    public final ContinuationHandle completion;
    public final ExecutionContext context;

    public RetriableTask(ContinuationHandle completion, ExecutionContext context) {
        this.completion = completion;
        this.context = context;
    }

    public boolean isRetriable(Throwable cause) {
        return true;
    }
}
