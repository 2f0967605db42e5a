// Stands in for firebase-encoders' FieldDescriptor.Builder: a field's properties, keyed by annotation type, built into a descriptor.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class Registry {
    /**
     * Each call makes a new one-entry map, where the library builder collects every property
     * together.
     */
    public static Map of(Class annotationType, FieldTag tag) {
        Map properties = new HashMap();
        properties.put(annotationType, tag);
        return properties;
    }

    public static Map modelEntry(Class annotationType, FieldTag tag) {
        return of(annotationType, tag);
    }

    public static Map properties(Class annotationType, FieldTag tag) {
        return of(annotationType, tag);
    }

    public static Map describe(Class annotationType, FieldTag tag) {
        return of(annotationType, tag);
    }

    public static Map pairEntry(Class annotationType, FieldTag tag) {
        return of(annotationType, tag);
    }

    public static EncodingKey build(Map properties) {
        return new EncodingKey(null, properties);
    }

    public static EncodingKey register(Map properties) {
        return build(properties);
    }
}
