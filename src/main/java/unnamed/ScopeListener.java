/*
 * For kind 1 only, casts the target to PlatformChannel and calls the Dart pending-saves method
 * with no arguments and no reply callback; any other kind does nothing.
 */
package unnamed;

/** Kind 1: tells the Dart side, over the autofill channel, that the pending save queue changed. */
public final class ScopeListener implements Runnable {
    /** The Dart method called when saves are waiting to be drained. */
    public static final String PENDING_CHANGED = "pendingSavesChanged";

    public final int kind;
    public final Object target;

    public ScopeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((PlatformChannel) target).invokeMethod(PENDING_CHANGED, null, null);
        }
    }
}
