// Stands in for an R8-merged Runnable lambda (ProcessLifecycleOwner's delayed stop check, kind 25).
package unnamed;

public final class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 25 sends the process owner's pause once no activity was resumed again in the meantime. */
    @Override
    public void run() {
        if (kind == 25 && target instanceof ProcessLifecycleMonitor) {
            ProcessLifecycleMonitor monitor = (ProcessLifecycleMonitor) target;
            // Sends only ON_PAUSE here, while ProcessLifecycleOwner's delayed check also
            // dispatches ON_STOP once nothing is started.
            if (monitor.startCount == 0) {
                monitor.resumePending = true;
                monitor.registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
            }
        }
    }
}
