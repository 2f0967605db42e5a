// Stands in for AndroidX's LifecycleObserver marker.
package unnamed;

public interface BaseObserver {
}
