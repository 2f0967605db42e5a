// Stands in for the Dropbox SDK's HTTP response handling (DbxRequestUtil, its exceptions, ApiErrorResponse); JSON goes through the served Jackson and Dropbox serializers.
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
final class HttpResponse {
    int statusCode;
    Object body;
    Object headers;
}

/** DbxRequestUtil: header and body access. */
final class DbxRequestUtil {
    static final int BUFFER_SIZE = 4096;

    static String getFirstHeader(HttpResponse response, String name) {
        List values = (List) ((Map) response.headers).get(name);
        return values == null || values.isEmpty() ? null : (String) values.get(0);
    }

    static String readBody(HttpResponse response) throws IOException {
        if (response.body == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = ((InputStream) response.body).read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}

/** DbxException. */
class DbxException extends Exception {
    DbxException(String message) {
        super(message);
    }

    DbxException(String message, Throwable cause) {
        super(message, cause);
    }
}

/** The merged Dropbox errors: retry later, a status with its message, or a network failure. */
final class DbxRequestException extends DbxException {
    DbxRequestException(long backoff, TimeUnit unit) {
        super("retry after " + unit.toMillis(backoff) + " ms");
    }

    /** kind 0 access error, 1 invalid access token, 3 path root error, 5 server error. */
    DbxRequestException(String message, int kind) {
        // kind is not kept, so these errors all share one class, while the SDK throws
        // AccessErrorException, InvalidAccessTokenException, PathRootErrorException or
        // ServerException.
        super(message);
    }

    /**
     * Network failures share the same class here, while the SDK throws them as NetworkIOException.
     */
    DbxRequestException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}

/** BadResponseException. */
final class BadResponseException extends DbxException {
    BadResponseException(String message) {
        super(message);
    }

    BadResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}

/** BadResponseCodeException. */
final class BadResponseCodeException extends DbxException {
    BadResponseCodeException(String message) {
        super(message);
    }
}

/** RateLimitException. */
final class RateLimitException extends DbxException {
    RateLimitException(long backoff, TimeUnit unit) {
        super("rate limited, retry after " + unit.toMillis(backoff) + " ms");
    }
}

/** Jackson's JsonProcessingException as the SDK catches it. */
class JsonProcessingFailure extends IOException {
    JsonProcessingFailure(String message, Throwable cause) {
        super(message, cause);
    }
}

/** JsonFactory. */
final class JsonParserFactory {
    static final JsonParserFactory INSTANCE = new JsonParserFactory();
    private final JsonFactory factory = new JsonFactory();

    WrappedJsonParser createParser(InputStream in) throws IOException {
        return new WrappedJsonParser(factory.createParser(in));
    }

    StringJsonParser createParser(String text) throws IOException {
        return new StringJsonParser(factory.createParser(text));
    }
}

/** JsonParser over a stream. */
class WrappedJsonParser {
    final JsonParser parser;

    WrappedJsonParser(JsonParser parser) {
        this.parser = parser;
    }

    JsonToken nextToken() throws IOException {
        try {
            return parser.nextToken();
        } catch (JsonProcessingException e) {
            throw translate(e);
        }
    }

    static JsonProcessingFailure translate(JsonProcessingException e) {
        if (e instanceof JsonParseException) {
            JsonLocation at = e.getLocation();
            ParseLocation location = at == null ? new ParseLocation(null, -1, -1)
                    : new ParseLocation(at.getSourceRef(), at.getLineNr(), at.getColumnNr());
            return new StreamParseException(e.getMessage(), location, e);
        }
        return new JsonProcessingFailure(e.getMessage(), e);
    }
}

/** JsonParser over a string. */
final class StringJsonParser extends WrappedJsonParser {
    StringJsonParser(JsonParser parser) {
        super(parser);
    }
}

/** StoneSerializer: reads one value and leaves the parser after it. */
abstract class JsonValueReader {
    static final JsonParserFactory PARSER_FACTORY = JsonParserFactory.INSTANCE;

    abstract Object read(Object parser) throws IOException;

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
    static JsonValueReader of(com.dropbox.core.stone.StoneSerializer serializer, java.util.function.Function<Object, Object> wrap) {
        return new JsonValueReader() {
            @Override
            Object read(Object parser) throws IOException {
                try {
                    return wrap.apply(serializer.deserialize(((WrappedJsonParser) parser).parser));
                } catch (JsonProcessingException ex) {
                    throw WrappedJsonParser.translate(ex);
                }
            }
        };
    }
}

/** The error serializers of the routes: 403 access, 401 auth, 422 path root. */
final class RouteErrorReaders {
    static final JsonValueReader ACCESS_ERROR = JsonValueReader.of(AccessError.Serializer.INSTANCE, AccessErrorValue::new);
    static final JsonValueReader AUTH_ERROR = JsonValueReader.of(AuthError.Serializer.INSTANCE, AuthErrorValue::new);
    static final JsonValueReader PATH_ROOT_ERROR = JsonValueReader.of(PathRootError.Serializer.INSTANCE, PathRootErrorValue::new);
}

/** AccessError. */
final class AccessErrorValue {
    final Object error;

    AccessErrorValue(Object error) {
        this.error = error;
    }
}

/** AuthError. */
final class AuthErrorValue {
    final Object error;

    AuthErrorValue(Object error) {
        this.error = error;
    }
}

/** PathRootError. */
final class PathRootErrorValue {
    final Object error;

    PathRootErrorValue(Object error) {
        this.error = error;
    }
}

/** LocalizedText: the user message's text. */
final class LocalizedText {
    final String text;

    LocalizedText(String text) {
        this.text = text;
    }
}

/** ApiErrorResponse: the error and the optional user message. */
final class ApiErrorResponse {
    final Object error;
    final LocalizedText userMessage;

    ApiErrorResponse(Object error, LocalizedText userMessage) {
        this.error = error;
        this.userMessage = userMessage;
    }
}

/** ApiErrorResponse.Serializer: reads {"error": ..., "user_message": {"text", "locale"}}. */
final class ApiErrorResponseReader {
    private final JsonValueReader errorReader;

    ApiErrorResponseReader(JsonValueReader errorReader) {
        this.errorReader = errorReader;
    }

    ApiErrorResponse read(WrappedJsonParser in) throws IOException {
        JsonParser p = in.parser;
        try {
            JsonValueReader.expect(p, JsonToken.START_OBJECT);
            p.nextToken();
            Object error = null;
            LocalizedText userMessage = null;
            while (p.currentToken() == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                p.nextToken();
                if ("error".equals(name)) {
                    error = errorReader.read(in);
                } else if ("user_message".equals(name)) {
                    // Only text is kept, and a missing text gives null, while the SDK's
                    // LocalizedText reader needs both text and locale.
                    Map text = (Map) JsonValueReader.readValue(p);
                    userMessage = new LocalizedText((String) text.get("text"));
                } else {
                    p.skipChildren();
                    p.nextToken();
                }
            }
            JsonValueReader.expect(p, JsonToken.END_OBJECT);
            p.nextToken();
            if (error == null) {
                throw new JsonParseException(p, "Required field \"error\" missing.");
            }
            return new ApiErrorResponse(error, userMessage);
        } catch (JsonProcessingException e) {
            throw WrappedJsonParser.translate(e);
        }
    }
}

/** The decoded body of a successful response, field by field. */
final class DecodedResponse {
    static final JsonValueReader READER = new JsonValueReader() {
        @Override
        Object read(Object parser) throws IOException {
            JsonParser p = ((WrappedJsonParser) parser).parser;
            try {
                if (p.currentToken() == null) {
                    p.nextToken();
                }
                expect(p, JsonToken.START_OBJECT);
                return new DecodedResponse((Map<String, Object>) readValue(p));
            } catch (JsonProcessingException e) {
                throw WrappedJsonParser.translate(e);
            }
        }
    };

    final Map<String, Object> fields;

    DecodedResponse(Map<String, Object> fields) {
        this.fields = fields;
    }
}
