// Stand-in for kotlin.collections.CollectionsKt.toSet under the name the app calls; hands on to the stdlib.
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SetConversions {
    private SetConversions() {
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
