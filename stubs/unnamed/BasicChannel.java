// Stand-in for Flutter's BasicMessageChannel: messages over a MessageTransport with a message codec.
package unnamed;

public class BasicChannel {
    public final MessageTransport messenger;
    public final String name;
    public final MessageCodec codec;
    public final QueueHandle taskQueue;

    public BasicChannel(MessageTransport messenger, String name, MessageCodec codec, QueueHandle taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /** The handler gets each decoded message and a SuspendBody whose reply is encoded back to Dart. */
    public void setMessageHandler(final MessageReceiver handler) {
        messenger.setMessageHandlerOnQueue(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message),
                        new SuspendBody((java.util.function.Consumer<Object>) value -> reply.reply(codec.encodeMessage(value)), 0)),
                taskQueue);
    }
}
