// Stand-in for Flutter's MethodChannel: method calls over a MessageTransport with a method codec.
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlatformChannel {
    public final MessageTransport messenger;
    public final String name;
    public final MethodCodec codec;
    public final QueueHandle taskQueue;

    public PlatformChannel(MessageTransport messenger, String name) {
        this(messenger, name, DefaultMethodCodec.INSTANCE, null);
    }

    public PlatformChannel(MessageTransport messenger, String name, MethodCodec codec, QueueHandle taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.sendWithReply(name, codec.encodeMethodCall(new MethodCall(method, arguments)),
                callback == null ? null : reply -> codec.decodeEnvelope(reply, callback));
    }

    public void setMethodCallHandler(ChannelCallHandler handler) {
        messenger.setMessageHandlerOnQueue(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Reply(reply));
            } catch (Exception e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null, Log.getStackTraceString(e)));
            }
        }, taskQueue);
    }

    /** Encodes the handler's one answer and hands it to the engine. */
    private final class Reply implements MethodResult {
        private final ReplyCallback reply;
        private final AtomicBoolean done = new AtomicBoolean();

        Reply(ReplyCallback reply) {
            this.reply = reply;
        }

        private void send(ByteBuffer message) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            reply.reply(message);
        }

        @Override
        public void success(Object result) {
            send(codec.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            send(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            send(null);
        }
    }
}
