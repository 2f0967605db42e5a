// Stands in for firebase-encoders' ObjectEncoder: writes one value through an encoder context.
package unnamed;

import java.io.IOException;

public interface Encoder {
    void encode(Object value, Object writer) throws IOException;
}
