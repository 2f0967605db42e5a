// Stands in for AndroidX's LifecycleRegistry: the last event its owner went through.
package unnamed;

public class LifecycleTracker {
    public final Object owner;
    public LifecycleEvent lastEvent;

    public LifecycleTracker(Object owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(LifecycleEvent event) {
        lastEvent = event;
    }
}
