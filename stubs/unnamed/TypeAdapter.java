// Stands in for gson's TypeAdapter: converts one Java type to and from JSON.
package unnamed;

import java.io.IOException;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader in);

    public abstract void write(JsonWriter out, Object value) throws IOException;
}
