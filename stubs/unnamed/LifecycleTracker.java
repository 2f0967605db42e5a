// Stands in for AndroidX's LifecycleRegistry: the last event it was handed.
package unnamed;

public class LifecycleTracker {
    public LifecycleEvent lastEvent;

    public LifecycleTracker(Object owner) {
    }

    /**
     * Only records the event, whereas LifecycleRegistry moves its state and notifies its
     * observers.
     */
    public void handleLifecycleEvent(LifecycleEvent event) {
        lastEvent = event;
    }
}
