// Stand-in for kotlinx.coroutines ThreadContextKt: installs a context's thread-local elements for a call (none here).
package unnamed;

public final class ThreadContexts {
    private static final ThreadLocal<ExecutionContext> CURRENT = new ThreadLocal<>();

    private ThreadContexts() {
    }

    /**
     * countOrElement is ignored here, while kotlinx's updateThreadContext uses it to install the
     * context's ThreadContextElements.
     */
    public static Object update(ExecutionContext context, Object countOrElement) {
        ExecutionContext saved = CURRENT.get();
        CURRENT.set(context);
        return saved;
    }

    public static void restore(ExecutionContext context, Object saved) {
        CURRENT.set((ExecutionContext) saved);
    }
}
