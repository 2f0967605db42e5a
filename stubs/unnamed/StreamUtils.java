// Stand-in for kotlin.io.TextStreamsKt.readText under the name the app calls; hands on to the stdlib.
package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
