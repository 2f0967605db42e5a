// Stand-in for Kotlin-stdlib singletons under the name the app uses: EMPTY_LIST is kotlin.collections.EmptyList.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SignatureFilter {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();

    private SignatureFilter() {
    }

    public static final List EMPTY = EMPTY_LIST;
    public static final List DEFAULT = EMPTY_LIST;
    public static final List INSTANCE = EMPTY_LIST;
}
