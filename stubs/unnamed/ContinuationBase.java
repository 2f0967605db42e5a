// Stands in for kotlin's ContinuationImpl: a suspend function's frame, resumed through invokeSuspend, that completes into its caller.
package unnamed;

public abstract class ContinuationBase implements ContinuationHandle {
    public final ContinuationHandle completion;

    public ContinuationBase(ContinuationHandle completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
