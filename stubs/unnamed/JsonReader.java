// Stands in for gson's JsonReader; the tokens come from the served Jackson parser, and read errors surface unchecked.
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public class JsonReader {
    private final JsonParser parser;

    public JsonReader(Reader in) {
        try {
            parser = new JsonFactory().createParser(in);
            parser.nextToken();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonToken peek() {
        com.fasterxml.jackson.core.JsonToken token = parser.currentToken();
        if (token == null) {
            return JsonToken.END_DOCUMENT;
        }
        switch (token) {
            case START_ARRAY: return JsonToken.BEGIN_ARRAY;
            case END_ARRAY: return JsonToken.END_ARRAY;
            case START_OBJECT: return JsonToken.BEGIN_OBJECT;
            case END_OBJECT: return JsonToken.END_OBJECT;
            case FIELD_NAME: return JsonToken.NAME;
            case VALUE_STRING: return JsonToken.STRING;
            case VALUE_NUMBER_INT:
            case VALUE_NUMBER_FLOAT: return JsonToken.NUMBER;
            case VALUE_TRUE:
            case VALUE_FALSE: return JsonToken.BOOLEAN;
            default: return JsonToken.NULL;
        }
    }

    public void nextNull() {
        expect(JsonToken.NULL);
        advance();
    }

    public String nextString() {
        JsonToken token = peek();
        if (token != JsonToken.STRING && token != JsonToken.NUMBER) {
            expect(JsonToken.STRING);
        }
        try {
            String text = parser.getText();
            advance();
            return text;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON path of the current value, "$" at the top. */
    public String getPath() {
        return "$" + parser.getParsingContext().pathAsPointer().toString().replace('/', '.');
    }

    private void expect(JsonToken wanted) {
        if (peek() != wanted) {
            throw new IllegalStateException("Expected " + wanted + " but was " + peek() + " at path " + getPath());
        }
    }

    private void advance() {
        try {
            parser.nextToken();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
