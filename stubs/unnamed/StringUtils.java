// Stand-in for kotlin.text's isNullOrEmpty, which the stdlib inlines and Java can't call.
package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
