// Stand-in for Flutter's DartMessenger, the engine side of the binary messenger. No Dart VM runs here: a run plays the
// Dart side through handleMessageFromDart/invokeFromDart and reads what Java sent to Dart from the outbox.
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MessageRouter {
    /** One message from Java to Dart (no Dart runs, so a reply it asks for never comes). */
    public static final class Sent {
        public final String channel;
        public final ByteBuffer message;

        Sent(String channel, ByteBuffer message) {
            this.channel = channel;
            this.message = message;
        }
    }

    private final Map<String, IncomingHandler> handlers = new HashMap<>();
    public final List<Sent> outbox = new ArrayList<>();

    public synchronized void sendWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
        outbox.add(new Sent(channel, message));
    }

    /**
     * The task queue is ignored and handlers run on the delivering thread, whereas DartMessenger
     * dispatches each message onto the handler's queue.
     */
    public synchronized void setMessageHandlerOnQueue(String channel, IncomingHandler handler, QueueHandle taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public QueueHandle createTaskQueue(QueueOptions options) {
        return new QueueHandle();
    }

    /** Delivers a message from Dart; with no handler on the channel the reply is null, as in the engine. */
    public void handleMessageFromDart(String channel, ByteBuffer message, ReplyCallback reply) {
        IncomingHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            reply.reply(null);
        } else {
            // An exception from the handler reaches the caller here, whereas DartMessenger catches
            // it, logs it and sends an empty reply.
            handler.onMessage(message, reply);
        }
    }

    /** Plays Dart: sends a standard-codec method call; the returned reply fills in when Java answers. */
    public DartReply invokeFromDart(String channel, String method, Object arguments) {
        DartReply reply = new DartReply(DefaultMethodCodec.INSTANCE);
        handleMessageFromDart(channel, reply.codec.encodeMethodCall(new MethodCall(method, arguments)), reply);
        return reply;
    }

    /** The method calls Java sent to Dart on a channel, decoded with the given codec. */
    public synchronized List<MethodCall> sentCalls(String channel, MethodCodec codec) {
        List<MethodCall> calls = new ArrayList<>();
        for (Sent sent : outbox) {
            if (sent.channel.equals(channel)) {
                calls.add(codec.decodeMethodCall(sent.message));
            }
        }
        return calls;
    }
}
