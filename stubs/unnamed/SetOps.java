// Stand-in for kotlin.collections SetsKt.minus: the elements of one set that are not in another.
package unnamed;

import java.util.Set;

public final class SetOps {
    private SetOps() {
    }

    public static <T> Set<T> minus(Set<T> from, Set<T> removed) {
        return kotlin.collections.SetsKt.minus(from, (Iterable<T>) removed);
    }
}
