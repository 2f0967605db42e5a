// Stand-in for Flutter's JSONMethodCodec: a call is {"method","args"}; success is [value], error [code,message,details].
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

public final class JsonMethodCodec implements MethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", call.method);
            map.put("args", JSONObject.wrap(call.arguments));
            return KeyEventCodec.INSTANCE.encodeMessage(map);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            Object json = KeyEventCodec.INSTANCE.decodeMessage(message);
            if (json instanceof JSONObject) {
                JSONObject map = (JSONObject) json;
                Object args = map.opt("args");
                return new MethodCall(map.getString("method"), args == JSONObject.NULL ? null : args);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        throw new IllegalArgumentException("Invalid method call: " + message);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return KeyEventCodec.INSTANCE.encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return KeyEventCodec.INSTANCE.encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }

    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String code, String message, Object details, String stacktrace) {
        return KeyEventCodec.INSTANCE.encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message))
                .put(JSONObject.wrap(details)).put(JSONObject.wrap(stacktrace)));
    }

    /**
     * A non-array reply gives notImplemented and any array not of length one is read as an error,
     * whereas Flutter's JSONMethodCodec throws IllegalArgumentException for a non-array or for an
     * envelope that is neither length one nor three.
     */
    @Override
    public void decodeEnvelope(ByteBuffer envelope, MethodResult result) {
        Object json = envelope == null || !envelope.hasRemaining() ? null : KeyEventCodec.INSTANCE.decodeMessage(envelope);
        if (!(json instanceof JSONArray)) {
            result.notImplemented();
            return;
        }
        JSONArray array = (JSONArray) json;
        if (array.length() == 1) {
            result.success(unwrap(array.opt(0)));
        } else {
            result.error((String) unwrap(array.opt(0)), (String) unwrap(array.opt(1)), unwrap(array.opt(2)));
        }
    }

    private static Object unwrap(Object value) {
        return value == JSONObject.NULL ? null : value;
    }
}
