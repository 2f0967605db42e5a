// Stand-in for Kotlin-stdlib's ConstrainedOnceSequence (Sequence.constrainOnce()); hands on to the stdlib.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class OnceSequence implements Sequence<Object> {
    private final Sequence<Object> once;

    public OnceSequence(Sequence<Object> source) {
        this.once = SequencesKt.constrainOnce(source);
    }

    @Override
    public Iterator<Object> iterator() {
        return once.iterator();
    }
}
