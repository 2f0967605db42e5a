// Stand-in for small Kotlin helpers: CompletableDeferred cancellation with a message.
package unnamed;

public final class MiscUtils {
    private MiscUtils() {
    }

    public static void cancelWithMessage(CancellationSource source, String message) {
        source.cancel(message);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
