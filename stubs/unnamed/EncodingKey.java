// Stands in for firebase-encoders' FieldDescriptor: a field name with its property annotations.
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EncodingKey {
    public final String name;
    public final Map properties;

    public EncodingKey(String name, Map properties) {
        this.name = name;
        this.properties = properties == null ? Collections.emptyMap() : properties;
    }
}
