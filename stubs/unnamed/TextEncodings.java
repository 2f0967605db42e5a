// Stand-in for protobuf's Internal.UTF_8 under the name the CameraX-side copy uses.
package unnamed;

import java.nio.charset.Charset;

public final class TextEncodings {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private TextEncodings() {
    }
}
