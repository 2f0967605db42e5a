// Stand-in for kotlinx.coroutines' parent Job as a child sees it: it is told when a child fails.
package unnamed;

public interface Dispatcher {
    /** Returns true when the failure was handled. */
    boolean childFailed(Throwable cause);
}
