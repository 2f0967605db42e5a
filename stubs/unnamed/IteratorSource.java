// Stand-in for the Kotlin-stdlib sequence made by Iterator.asSequence(): it hands out the wrapped iterator.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSource implements Sequence<Object> {
    public final Iterator iterator;

    public IteratorSource(int kind, Iterator iterator) {
        this.iterator = iterator;
    }

    /**
     * Returns the same iterator on every call, whereas Kotlin's asSequence() is constrained to one
     * iteration and throws IllegalStateException on a second.
     */
    @Override
    public Iterator<Object> iterator() {
        return iterator;
    }
}
