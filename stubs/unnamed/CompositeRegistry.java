// Stand-in for protobuf's CompositeMessageInfoFactory: the first registry that knows the class answers.
package unnamed;

public class CompositeRegistry implements ClassRegistry {
    public ClassRegistry[] registries;

    @Override
    public boolean hasAdapter(Class cls) {
        for (ClassRegistry registry : registries) {
            if (registry.hasAdapter(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ClassAdapter getAdapter(Class cls) {
        for (ClassRegistry registry : registries) {
            if (registry.hasAdapter(cls)) {
                return registry.getAdapter(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: " + cls.getName());
    }
}
