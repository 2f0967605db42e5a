// Stand-in for Flutter's MethodCodec; decodeEnvelope hands a reply to a MethodResult (null means not implemented).
package unnamed;

import java.nio.ByteBuffer;

public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall call);

    MethodCall decodeMethodCall(ByteBuffer message);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String code, String message, Object details);

    /** The envelope of a handler's exception: details and then the stack trace. */
    ByteBuffer encodeErrorEnvelopeWithStacktrace(String code, String message, Object details, String stacktrace);

    /**
     * Reports through result, whereas Flutter's decodeEnvelope returns the value and throws
     * FlutterException for an error envelope.
     */
    void decodeEnvelope(ByteBuffer envelope, MethodResult result);
}
