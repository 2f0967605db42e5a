// Stand-in for kotlin.collections SetsKt.plus(Set, Iterable): a set with the extra elements added.
package unnamed;

import java.util.List;
import java.util.Set;

public final class SetUtils {
    private SetUtils() {
    }

    public static Set unionWith(Set set, List extra) {
        return kotlin.collections.SetsKt.plus(set, (Iterable) extra);
    }
}
