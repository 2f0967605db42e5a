// Stand-in for kotlin.collections list builders under the name the app calls; hands on to the stdlib.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The element followed by the collection, as a new ArrayList. */
    public static java.util.ArrayList combine(Object element, java.util.Collection items) {
        java.util.ArrayList list = new java.util.ArrayList(items.size() + 1);
        list.add(element);
        list.addAll(items);
        return list;
    }

    /** The distinct values in order. */
    public static <T> List<T> normalize(Iterable<? extends T> items) {
        return CollectionsKt.distinct(items);
    }

    /** The distinct values as a set, in order. */
    public static <T> java.util.Set<T> distinctSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    /** The values sorted by their natural order. */
    public static <T extends Comparable<? super T>> List<T> sortedList(Iterable<? extends T> items) {
        return CollectionsKt.sorted(items);
    }

    /** The list followed by the element, as a new list. */
    public static List plusElement(Object element, java.util.Collection items) {
        return CollectionsKt.plus(items, element);
    }
}
