// Stands in for the Dropbox SDK's HTTP response handling (DbxRequestUtil, its exceptions, ApiErrorResponse) under its R8 names; JSON goes through the served Jackson and Dropbox serializers.
package unnamed;

import com.dropbox.core.v2.auth.AccessError;
import com.dropbox.core.v2.auth.AuthError;
import com.dropbox.core.v2.common.PathRootError;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** HttpRequestor.Response: status code, body stream, headers. */
final class qx {
    int b;
    Object c;
    Object d;
}

/** DbxRequestUtil: header and body access. */
final class xz {
    static final int a = 4096;

    static String c(qx response, String name) {
        List values = (List) ((Map) response.d).get(name);
        return values == null || values.isEmpty() ? null : (String) values.get(0);
    }

    static String d(qx response) throws IOException {
        if (response.c == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[a];
        int n;
        while ((n = ((InputStream) response.c).read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/** DbxException. */
class sz extends Exception {
    sz(String message) {
        super(message);
    }

    sz(String message, Throwable cause) {
        super(message, cause);
    }
}

/** The merged Dropbox errors: retry later, a status with its message, or a network failure. */
final class n0 extends sz {
    n0(long backoff, TimeUnit unit) {
        super("retry after " + unit.toMillis(backoff) + " ms");
    }

    /** kind 0 access error, 1 invalid access token, 3 path root error, 5 server error. */
    n0(String message, int kind) {
        super(message);
    }

    n0(IOException cause) {
        super(cause.getMessage(), cause);
    }
}

/** BadResponseException. */
final class jb extends sz {
    jb(String message) {
        super(message);
    }

    jb(String message, Throwable cause) {
        super(message, cause);
    }
}

/** BadResponseCodeException. */
final class kb extends sz {
    kb(String message) {
        super(message);
    }
}

/** RateLimitException. */
final class og1 extends sz {
    og1(long backoff, TimeUnit unit) {
        super("rate limited, retry after " + unit.toMillis(backoff) + " ms");
    }
}

/** Jackson's JsonProcessingException as the SDK catches it. */
class rt0 extends IOException {
    rt0(String message, Throwable cause) {
        super(message, cause);
    }
}

/** JsonFactory. */
final class t52 {
    static final t52 a = new t52();
    private final JsonFactory factory = new JsonFactory();

    x81 c(InputStream in) throws IOException {
        return new x81(factory.createParser(in));
    }

    ug1 d(String text) throws IOException {
        return new ug1(factory.createParser(text));
    }
}

/** JsonParser over a stream. */
class x81 {
    final JsonParser parser;

    x81(JsonParser parser) {
        this.parser = parser;
    }

    JsonToken k() throws IOException {
        try {
            return parser.nextToken();
        } catch (JsonProcessingException e) {
            throw translate(e);
        }
    }

    static rt0 translate(JsonProcessingException e) {
        if (e instanceof JsonParseException) {
            JsonLocation at = e.getLocation();
            ParseLocation location = at == null ? new ParseLocation(null, -1, -1)
                    : new ParseLocation(at.getSourceRef(), at.getLineNr(), at.getColumnNr());
            return new StreamParseException(e.getMessage(), location, e);
        }
        return new rt0(e.getMessage(), e);
    }
}

/** JsonParser over a string. */
final class ug1 extends x81 {
    ug1(JsonParser parser) {
        super(parser);
    }
}

/** StoneSerializer: reads one value and leaves the parser after it. */
abstract class xt0 {
    static final t52 d = t52.a;

    abstract Object e(Object parser) throws IOException;

    /** Reads any JSON value into maps, lists, strings, numbers and booleans. */
    static Object readValue(JsonParser p) throws IOException {
        JsonToken token = p.currentToken();
        Object value;
        if (token == JsonToken.START_OBJECT) {
            Map<String, Object> fields = new LinkedHashMap<>();
            p.nextToken();
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                p.nextToken();
                fields.put(name, readValue(p));
            }
            expect(p, JsonToken.END_OBJECT);
            value = fields;
        } else if (token == JsonToken.START_ARRAY) {
            List<Object> items = new ArrayList<>();
            p.nextToken();
            while (p.currentToken() != JsonToken.END_ARRAY) {
                if (p.currentToken() == null) {
                    throw new JsonParseException(p, "unexpected end of input");
                }
                items.add(readValue(p));
            }
            value = items;
        } else if (token == JsonToken.VALUE_STRING) {
            value = p.getText();
        } else if (token == JsonToken.VALUE_NUMBER_INT) {
            value = p.getLongValue();
        } else if (token == JsonToken.VALUE_NUMBER_FLOAT) {
            value = p.getDoubleValue();
        } else if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
            value = token == JsonToken.VALUE_TRUE;
        } else if (token == JsonToken.VALUE_NULL) {
            value = null;
        } else {
            throw new JsonParseException(p, "unexpected token " + token);
        }
        p.nextToken();
        return value;
    }

    static void expect(JsonParser p, JsonToken token) throws JsonParseException {
        if (p.currentToken() != token) {
            throw new JsonParseException(p, "expected " + token + ", got " + p.currentToken());
        }
    }

    /** A reader that hands on to a served Dropbox serializer and wraps its result. */
    static xt0 of(com.dropbox.core.stone.StoneSerializer serializer, java.util.function.Function<Object, Object> wrap) {
        return new xt0() {
            @Override
            Object e(Object parser) throws IOException {
                try {
                    return wrap.apply(serializer.deserialize(((x81) parser).parser));
                } catch (JsonProcessingException ex) {
                    throw x81.translate(ex);
                }
            }
        };
    }
}

/** The error serializers of the routes: 403 access, 401 auth, 422 path root. */
final class k0 {
    static final xt0 c = xt0.of(AccessError.Serializer.INSTANCE, m0::new);
    static final xt0 d = xt0.of(AuthError.Serializer.INSTANCE, h7::new);
    static final xt0 e = xt0.of(PathRootError.Serializer.INSTANCE, h91::new);
}

/** AccessError. */
final class m0 {
    final Object a;

    m0(Object error) {
        a = error;
    }
}

/** AuthError; c is an invalid access token. */
final class h7 {
    static final h7 c = new h7(AuthError.INVALID_ACCESS_TOKEN);
    final Object a;

    h7(Object error) {
        a = error;
    }
}

/** PathRootError. */
final class h91 {
    final Object a;

    h91(Object error) {
        a = error;
    }
}

/** LocalizedText: the user message's text. */
final class ey0 {
    final String a;

    ey0(String text) {
        a = text;
    }
}

/** ApiErrorResponse: the error and the optional user message. */
final class e5 {
    final Object a;
    final ey0 b;

    e5(Object error, ey0 userMessage) {
        a = error;
        b = userMessage;
    }
}

/** ApiErrorResponse.Serializer: reads {"error": ..., "user_message": {"text", "locale"}}. */
final class d5 {
    private final xt0 errorReader;

    d5(xt0 errorReader) {
        this.errorReader = errorReader;
    }

    e5 a(x81 in) throws IOException {
        JsonParser p = in.parser;
        try {
            xt0.expect(p, JsonToken.START_OBJECT);
            p.nextToken();
            Object error = null;
            ey0 userMessage = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                p.nextToken();
                if ("error".equals(name)) {
                    error = errorReader.e(in);
                } else if ("user_message".equals(name)) {
                    Map text = (Map) xt0.readValue(p);
                    userMessage = new ey0((String) text.get("text"));
                } else {
                    p.skipChildren();
                    p.nextToken();
                }
            }
            xt0.expect(p, JsonToken.END_OBJECT);
            p.nextToken();
            if (error == null) {
                throw new JsonParseException(p, "Required field \"error\" missing.");
            }
            return new e5(error, userMessage);
        } catch (JsonProcessingException e) {
            throw x81.translate(e);
        }
    }
}

/** The decoded body of a successful response, field by field. */
final class oz {
    static final xt0 g = new xt0() {
        @Override
        Object e(Object parser) throws IOException {
            JsonParser p = ((x81) parser).parser;
            try {
                if (p.currentToken() == null) {
                    p.nextToken();
                }
                expect(p, JsonToken.START_OBJECT);
                return new oz((Map<String, Object>) readValue(p));
            } catch (JsonProcessingException e) {
                throw x81.translate(e);
            }
        }
    };

    final Map<String, Object> fields;

    oz(Map<String, Object> fields) {
        this.fields = fields;
    }
}
