// Stand-in for the keys of kotlin.coroutines.CoroutineContext elements.
package unnamed;

public final class ContextKeys {
    public static final Object JOB = new Object();

    private ContextKeys() {
    }
}
