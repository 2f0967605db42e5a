// Stand-in for kotlin.coroutines.intrinsics intercepted(): with no interceptor in the context the continuation is itself.
package unnamed;

public final class Interception {
    private Interception() {
    }

    /**
     * Always returns the continuation itself, whereas Kotlin's intercepted() wraps a
     * ContinuationImpl through the context's ContinuationInterceptor when there is one.
     */
    public static ContinuationCallback intercepted(Object continuation) {
        return (ContinuationCallback) continuation;
    }
}
