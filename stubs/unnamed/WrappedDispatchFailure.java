// Stand-in for kotlinx.coroutines DispatchException: a failure thrown while dispatching, with the original cause.
package unnamed;

public final class WrappedDispatchFailure extends RuntimeException {
    public final Throwable cause;

    public WrappedDispatchFailure(Throwable cause) {
        super(cause);
        this.cause = cause;
    }
}
