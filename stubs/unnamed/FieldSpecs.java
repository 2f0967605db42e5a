// Stands in for firebase-encoders' FieldDescriptor.Builder under a second R8 name; the work is Registry's.
package unnamed;

import java.util.Map;

public final class FieldSpecs extends Registry {
    private FieldSpecs() {
    }

    public static Map forProtoTag(Class annotationType, FieldTag tag) {
        return describe(annotationType, tag);
    }

    public static Map forWireTag(Class annotationType, FieldTag tag) {
        return describe(annotationType, tag);
    }
}
