// Stand-in for Flutter's BinaryMessenger.
package unnamed;

import java.nio.ByteBuffer;

public interface MessageTransport {
    void send(String channel, ByteBuffer message);

    void sendWithReply(String channel, ByteBuffer message, ReplyCallback callback);

    void setMessageHandler(String channel, IncomingHandler handler);

    void setMessageHandlerOnQueue(String channel, IncomingHandler handler, QueueHandle taskQueue);

    QueueHandle createTaskQueue(QueueOptions options);
}
