// Stand-in for kotlinx.coroutines.CoroutineScope(context).
package unnamed;

public final class CoroutineScopes {
    public static DispatcherRef create(DispatcherRef dispatcher) {
        // Returns the dispatcher itself, while kotlinx builds a new scope and adds a Job when the
        // context has none.
        return dispatcher;
    }
}
