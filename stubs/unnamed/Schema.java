// Stand-in for protobuf's Schema: writes a message's fields through a writer.
package unnamed;

import java.io.IOException;

public interface Schema {
    void writeTo(MessageBase message, MultiTypeAdapter writer) throws IOException;
}
