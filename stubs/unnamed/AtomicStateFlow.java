// Stand-in for kotlinx.coroutines' StateFlowImpl: one value, null stored as Symbols.NULL, equality-based compareAndSet.
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AtomicStateFlow {
    private final AtomicReference<Object> state;

    public AtomicStateFlow(Object initial) {
        state = new AtomicReference<>(initial == null ? Symbols.NULL : initial);
    }

    public Object getValue() {
        Object value = state.get();
        return value == Symbols.NULL ? null : value;
    }

    public boolean compareAndSet(Object expect, Object update) {
        Object wantedOld = expect == null ? Symbols.NULL : expect;
        Object newValue = update == null ? Symbols.NULL : update;
        while (true) {
            Object current = state.get();
            if (!Objects.equals(current, wantedOld)) {
                return false;
            }
            if (Objects.equals(current, newValue) || state.compareAndSet(current, newValue)) {
                return true;
            }
        }
    }
}
