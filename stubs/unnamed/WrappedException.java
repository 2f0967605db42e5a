// Stand-in for an unchecked wrapper of a checked cause (kotlinx's CompletionHandlerException role as well).
package unnamed;

public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
