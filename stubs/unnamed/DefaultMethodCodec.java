// Stand-in for Flutter's StandardMethodCodec: calls and envelopes over the standard binary encoding.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class DefaultMethodCodec implements MethodCodec {
    public static final DefaultMethodCodec INSTANCE = new DefaultMethodCodec();

    private final StandardMessageCodec messages = StandardMessageCodec.INSTANCE;

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        messages.writeValue(out, call.method);
        messages.writeValue(out, call.arguments);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        ByteBuffer in = StandardMessageCodec.start(message);
        Object method = messages.readValue(in);
        Object arguments = messages.readValue(in);
        if (!(method instanceof String) || in.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        messages.writeValue(out, result);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return StandardMessageCodec.wrap(errorEnvelope(code, message, details));
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String code, String message, Object details, String stacktrace) {
        ByteArrayOutputStream out = errorEnvelope(code, message, details);
        messages.writeValue(out, stacktrace);
        return StandardMessageCodec.wrap(out);
    }

    private ByteArrayOutputStream errorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        messages.writeValue(out, code);
        messages.writeValue(out, message);
        messages.writeValue(out, details);
        return out;
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, MethodResult result) {
        if (envelope == null || !envelope.hasRemaining()) {
            result.notImplemented();
            return;
        }
        ByteBuffer in = StandardMessageCodec.start(envelope);
        // Any flag other than 0 reads as an error, and trailing bytes are not checked, while
        // StandardMethodCodec rejects both as a corrupted envelope.
        if (in.get() == 0) {
            result.success(messages.readValue(in));
        } else {
            Object code = messages.readValue(in);
            Object message = messages.readValue(in);
            result.error((String) code, (String) message, messages.readValue(in));
        }
    }
}
