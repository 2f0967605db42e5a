// Stand-in for kotlinx.coroutines JobSupport's state symbols.
package unnamed;

public final class JobStates {
    public static final Object ACTIVE = new Object();
    public static final Object WAITING_CHILDREN = new Object();

    private JobStates() {
    }
}
