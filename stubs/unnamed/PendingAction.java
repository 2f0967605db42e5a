// Stand-in for a deferred action run once.
package unnamed;

public interface PendingAction {
    void perform();
}
