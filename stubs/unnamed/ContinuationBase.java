// Stands in for kotlin's ContinuationImpl: a suspend function's frame, resumed through invokeSuspend.
package unnamed;

public abstract class ContinuationBase implements ContinuationHandle {
    /**
     * The completion is dropped here, while kotlin's ContinuationImpl keeps it and resumes it once
     * invokeSuspend returns a value.
     */
    public ContinuationBase(ContinuationHandle completion) {
    }

    public abstract Object invokeSuspend(Object result);
}
