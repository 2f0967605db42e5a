// Stand-in for Flutter's BinaryMessenger.BinaryMessageHandler.
package unnamed;

import java.nio.ByteBuffer;

public interface IncomingHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
