// Stands in for firebase-encoders' ObjectEncoderContext: adds one field of the value being encoded.
package unnamed;

import java.io.IOException;

public interface Writer2 {
    Writer2 add(EncodingKey key, Object value) throws IOException;
}
