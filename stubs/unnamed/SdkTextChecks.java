// Stands in for the Alipay security SDK's string check.
package unnamed;

public final class SdkTextChecks {
    private SdkTextChecks() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
