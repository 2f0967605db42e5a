// Stand-in for protobuf's Internal.UTF_8 (the datastore copy).
package unnamed;

import java.nio.charset.Charset;

public final class ProtoCharsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;

    private ProtoCharsets() {
    }
}
