// Part of the Flutter engine stand-in: the Dart side's view of one reply (success value, error, or not implemented).
package unnamed;

import java.nio.ByteBuffer;

public final class DartReply implements ReplyCallback, MethodResult {
    public final MethodCodec codec;
    public boolean replied;
    public boolean notImplemented;
    public Object value;
    public String errorCode;
    public String errorMessage;

    public DartReply(MethodCodec codec) {
        this.codec = codec;
    }

    @Override
    public void reply(ByteBuffer reply) {
        replied = true;
        codec.decodeEnvelope(reply, this);
    }

    @Override
    public void success(Object result) {
        value = result;
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void notImplemented() {
        notImplemented = true;
    }

    @Override
    public String toString() {
        return !replied ? "(no reply yet)" : notImplemented ? "notImplemented"
                : errorCode != null ? "error(" + errorCode + ", " + errorMessage + ")" : "success(" + value + ")";
    }
}
