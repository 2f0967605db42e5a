// Stand-in for kotlinx.coroutines JobSupport: the completion state of a job, with its parent told of a failure.
package unnamed;

public abstract class JobBase implements Dispatcher {
    private Object state = JobStates.ACTIVE;
    public Dispatcher parent;

    public JobBase(boolean active) {
    }

    public void attachParent(Dispatcher parent) {
        this.parent = parent;
    }

    /** Moves the job to its final state once; a second completion is an error, as in kotlinx. */
    public Object makeCompleting(Object proposed) {
        synchronized (this) {
            if (state != JobStates.ACTIVE) {
                throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
            }
            state = proposed;
        }
        if (proposed instanceof FailedState) {
            FailedState failed = (FailedState) proposed;
            if (parent != null ? parent.childFailed(failed.cause) : handleJobException(failed.cause)) {
                failed.markHandled();
            }
        }
        onCompletionInternal(proposed);
        return proposed;
    }

    private boolean handleJobException(Throwable cause) {
        if (cause instanceof java.util.concurrent.CancellationException) {
            return false;
        }
        handleCompletionException(new WrappedException(cause));
        return true;
    }

    /**
     * Returns false for a cancellation, where kotlinx's childCancelled returns true, and never
     * cancels this job, which JobSupport does when a child fails.
     */
    @Override
    public boolean childFailed(Throwable cause) {
        return !(cause instanceof java.util.concurrent.CancellationException) && handleJobException(cause);
    }

    public void afterResume(Object state) {
    }

    public void handleCompletionException(WrappedException exception) {
        throw exception;
    }

    public String cancellationMessage() {
        return "Job was cancelled";
    }

    public void onCompletionInternal(Object state) {
    }
}
