// Stand-in for kotlin.collections SetsKt.plus(Set, Iterable): a set with the extra elements added.
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SetUtils {
    private SetUtils() {
    }

    public static Set unionWith(Set set, List extra) {
        Set result = new LinkedHashSet(set);
        result.addAll(extra);
        return result;
    }
}
