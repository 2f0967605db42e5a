// Stand-in for an inlined Kotlin list builder under the name the app calls.
package unnamed;

public final class ListUtils {
    private ListUtils() {
    }

    /** The element followed by the collection, as a new ArrayList. */
    public static java.util.ArrayList combine(Object element, java.util.Collection items) {
        java.util.ArrayList list = new java.util.ArrayList(items.size() + 1);
        list.add(element);
        list.addAll(items);
        return list;
    }
}
