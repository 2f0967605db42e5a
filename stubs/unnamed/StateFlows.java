// Stand-in for kotlinx.coroutines' MutableStateFlow(value) factory.
package unnamed;

public final class StateFlows {
    private StateFlows() {
    }

    public static AtomicStateFlow create(Object initial) {
        return new AtomicStateFlow(initial);
    }
}
