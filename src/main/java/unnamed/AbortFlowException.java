/*
 * Cancellation that records the ValueSink that stopped a flow early, and carries no stack trace so
 * that throwing it stays cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient ValueSink owner;

    public AbortFlowException(ValueSink owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Sets an empty trace in place of the captured one, so every throw reports zero frames.
        StackTraceElement[] stackTrace = new StackTraceElement[0];
        setStackTrace(stackTrace);
        return this;
    }
}
