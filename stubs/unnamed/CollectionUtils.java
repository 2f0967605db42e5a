// Stand-in for kotlin.collections.CollectionsKt helpers under the name the app calls; hands on to the stdlib.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static <T> java.util.Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> java.util.List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static int sizeHint(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int collectionSizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
