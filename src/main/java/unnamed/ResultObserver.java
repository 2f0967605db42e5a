/*
 * Observer contract adding one method that takes a LifecycleHolder source and a LifecycleEvent.
 */
package unnamed;

public interface ResultObserver extends BaseObserver {
    void deliverResult(LifecycleHolder source, LifecycleEvent event);
}
