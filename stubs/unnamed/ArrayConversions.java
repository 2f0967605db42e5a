// Stand-in for kotlin.collections.ArraysKt.toList under the name the app calls; hands on to the stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ArrayConversions {
    private ArrayConversions() {
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }
}
