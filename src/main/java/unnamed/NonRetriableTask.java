/*
 * RetriableTask whose isRetriable answers false for any cause, so failures are never retried.
 */
package unnamed;

public final class NonRetriableTask extends RetriableTask {
    @Override
    public final boolean isRetriable(Throwable cause) {
        return false;
    }

    public NonRetriableTask(ContinuationHandle completion, ExecutionContext context) {
        super(completion, context);
    }
}
