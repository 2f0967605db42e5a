// Stand-in for kotlin.collections.EmptySet under the name the app uses.
package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class SignatureSorter {
    public static final Set EMPTY = SetsKt.emptySet();

    private SignatureSorter() {
    }

    public static final Set INSTANCE = EMPTY;
}
