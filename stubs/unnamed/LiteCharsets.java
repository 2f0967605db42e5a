// Stand-in for protobuf-javalite's Internal.UTF_8.
package unnamed;

import java.nio.charset.Charset;

public final class LiteCharsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private LiteCharsets() {
    }
}
