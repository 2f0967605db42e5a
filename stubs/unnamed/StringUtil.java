// Stand-in for the Kotlin compiler's outlined string template concatenation.
package unnamed;

public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
