// Stands in for protobuf-lite's GeneratedMessageLite: messages answer the runtime through dynamicMethod; defaults are registered per class.
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessageBase {
    private static final Map<Class, LiteMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public abstract Object dynamicMethod(int methodId, LiteMessageBase argument);

    public static void registerDefault(Class type, LiteMessageBase defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }
}
