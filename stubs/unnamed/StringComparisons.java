// Stand-in for kotlin.text.StringsKt comparisons under the name the app calls; hands on to the stdlib.
package unnamed;

import kotlin.text.StringsKt;

public final class StringComparisons {
    private StringComparisons() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    /** Null-safe, ignoring case. */
    public static boolean matches(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    public static boolean rpIdMatches(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    public static boolean sameText(String first, String second) {
        return StringsKt.equals(first, second, true);
    }
}
