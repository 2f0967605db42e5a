// Stands in for the Kotlin compiler's R8-outlined string templates that put a number into a message.
package unnamed;

public final class StringTemplates {
    private StringTemplates() {
    }

    /** ("Index < 0: " after -1) gives "Index < 0: -1". */
    public static String withNumber(int value, String prefix) {
        return prefix + value;
    }

    /** (5, 3, "Index > length: ", ", ") gives "Index > length: 5, 3". */
    public static String withNumbers(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }
}
