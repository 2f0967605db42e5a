package unnamed;

import java.io.Serializable;

/**
 * Continuation that stores the resume result and re-enters the suspended body.
 */
public final class ResumableContinuation extends ContinuationBase {
    public final SuspendBody body;
    public Serializable savedState;
    public int savedIndex;
    public ValueSink owner;
    public Object result;
    public int label;

    public ResumableContinuation(SuspendBody suspendBody, ContinuationHandle continuation) {
        super(continuation);
        this.body = suspendBody;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended body.
        this.label |= Integer.MIN_VALUE;
        // The body reads result and label from this continuation to resume.
        return body.invoke(null, this);
    }
}
