// Stands in for gson's JsonWriter; the JSON text is written by the served Jackson generator.
package unnamed;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import java.io.IOException;
import java.io.Writer;

public class JsonWriter {
    private final JsonGenerator generator;

    public JsonWriter(Writer out) throws IOException {
        generator = new JsonFactory().createGenerator(out);
    }

    public JsonWriter nullValue() throws IOException {
        generator.writeNull();
        generator.flush();
        return this;
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return nullValue();
        }
        generator.writeString(value);
        generator.flush();
        return this;
    }
}
