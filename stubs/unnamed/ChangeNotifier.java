// Stand-in for the owner of a pending change: dispatches the current change to its listeners.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

public class ChangeNotifier {
    public Object currentChange;
    public TaggedValue pending;
    public final List<BiConsumer<Object, Object>> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(Object source, Object change) {
        for (BiConsumer<Object, Object> listener : listeners) {
            listener.accept(source, change);
        }
    }
}
