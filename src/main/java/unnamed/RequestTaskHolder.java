/*
 * Holds a PendingTask that is completed or failed on behalf of a RequestClient's task. The main
 * constructor links a listener back to this holder and registers it on client.task with an
 * immediate executor, after which the methods here settle taskSource.
 */
package unnamed;

public final class RequestTaskHolder {
    public final PendingTask taskSource = new PendingTask();

    public RequestTaskHolder(RequestClient client) {
        RequestTaskListener listener = new RequestTaskListener();
        listener.owner = this;
        client.task.addListener(ImmediateExecutor.INSTANCE, new IndexedCallback(28, listener));
    }

    public void failTask(Exception exception) {
        this.taskSource.setException(exception);
    }

    public void completeTask(Object result) {
        this.taskSource.setResult(result);
    }

    /**
     * Unlike failTask, this returns false when the task is already complete instead of setting it
     * again; the flag and exception are set under task.lock, and listeners are flushed after the
     * lock is released.
     */
    public boolean tryFailTask(Exception exception) {
        PendingTask task = this.taskSource;
        Checks.requireNonNull("Exception must not be null", exception);
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
        return true;
    }

    /**
     * Creates a holder with no client listener registered.
     */
    public RequestTaskHolder() {}
}
