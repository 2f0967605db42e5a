// Stands in for firebase-encoders' FieldDescriptor, a field name with its property annotations; no writer here reads them.
package unnamed;

import java.util.Map;

public final class EncodingKey {
    /**
     * Name and properties are dropped, while firebase's FieldDescriptor keeps both and returns
     * them from getName and getProperty.
     */
    public EncodingKey(String name, Map properties) {
    }
}
