// Stand-in for Flutter's StandardMethodCodec: calls and envelopes over the standard binary encoding.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class DefaultMethodCodec implements MethodCodec {
    public static final DefaultMethodCodec INSTANCE = new DefaultMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandardMessageCodec.writeValue(out, call.method);
        StandardMessageCodec.writeValue(out, call.arguments);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        ByteBuffer in = StandardMessageCodec.start(message);
        Object method = StandardMessageCodec.readValue(in);
        Object arguments = StandardMessageCodec.readValue(in);
        if (!(method instanceof String) || in.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        StandardMessageCodec.writeValue(out, result);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(1);
        StandardMessageCodec.writeValue(out, code);
        StandardMessageCodec.writeValue(out, message);
        StandardMessageCodec.writeValue(out, details);
        return StandardMessageCodec.wrap(out);
    }

    @Override
    public void decodeEnvelope(ByteBuffer envelope, MethodResult result) {
        if (envelope == null || !envelope.hasRemaining()) {
            result.notImplemented();
            return;
        }
        ByteBuffer in = StandardMessageCodec.start(envelope);
        if (in.get() == 0) {
            result.success(StandardMessageCodec.readValue(in));
        } else {
            Object code = StandardMessageCodec.readValue(in);
            Object message = StandardMessageCodec.readValue(in);
            result.error((String) code, (String) message, StandardMessageCodec.readValue(in));
        }
    }
}
