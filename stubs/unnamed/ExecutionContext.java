// Stand-in for kotlin.coroutines.CoroutineContext: an immutable set of elements found by key.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExecutionContext {
    private final Map<Object, Object> elements;

    private ExecutionContext(Map<Object, Object> elements) {
        this.elements = elements;
    }

    public Object lookup(Object key) {
        return elements.get(key);
    }

    /** Adds an element (a job goes under ContextKeys.JOB) or all elements of another context. */
    public ExecutionContext plus(Object element) {
        Map<Object, Object> copy = new HashMap<>(elements);
        if (element instanceof ExecutionContext) {
            copy.putAll(((ExecutionContext) element).elements);
        } else {
            // Keys by class, or ContextKeys.JOB for a Dispatcher, unlike Kotlin, which keys each
            // element by its own Key.
            copy.put(element instanceof Dispatcher ? ContextKeys.JOB : element.getClass(), element);
        }
        return new ExecutionContext(copy);
    }
}
