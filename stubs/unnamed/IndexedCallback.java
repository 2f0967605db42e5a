// Stands in for an R8-merged Play services task listener; kind 28 links a RequestTaskHolder's task to the task it listens to.
package unnamed;

public final class IndexedCallback {
    public final int kind;
    public final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 28: a failure of the source fails the holder's task; a result completes it unless it is done. */
    public void onComplete(PendingTask source) {
        if (kind != 28) {
            return;
        }
        RequestTaskHolder holder = ((RequestTaskListener) target).owner;
        if (source.exception != null) {
            holder.tryFailTask(source.exception);
        } else {
            synchronized (holder.taskSource.lock) {
                if (holder.taskSource.complete) {
                    return;
                }
            }
            holder.completeTask(source.result);
        }
    }
}
