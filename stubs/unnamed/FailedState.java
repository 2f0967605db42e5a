// Stand-in for kotlinx.coroutines CompletedExceptionally: a failed completion whose handled flag is an int read by offset.
package unnamed;

public class FailedState {
    public static final long HANDLED_OFFSET;

    static {
        try {
            HANDLED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(FailedState.class.getDeclaredField("handled"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Throwable cause;
    private volatile int handled;

    public FailedState(boolean handled, Throwable cause) {
        this.cause = cause;
        this.handled = handled ? 1 : 0;
    }

    /**
     * Returns nothing, unlike kotlinx's makeHandled, which reports whether this call set the flag.
     */
    public void markHandled() {
        handled = 1;
    }
}
