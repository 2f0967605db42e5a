// Stand-in for an R8-outlined Kotlin string template: joins two strings.
package unnamed;

public final class StringConcat {
    private StringConcat() {
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
