// Stand-in for protobuf's message info factories: kind 0 the generated-lite one, any other kind the empty one.
package unnamed;

public class FactorySelector implements MessageInfoProvider, ModulePart {
    public static final FactorySelector GENERATED = new FactorySelector(0);

    public final int kind;

    public FactorySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean hasAdapter(Class cls) {
        return kind == 0 && LiteMessageBase.class.isAssignableFrom(cls);
    }

    @Override
    public ClassAdapter getAdapter(Class cls) {
        if (kind != 0) {
            throw new IllegalStateException("This should never be called.");
        }
        if (!hasAdapter(cls)) {
            throw new IllegalArgumentException("Unsupported message type: " + cls.getName());
        }
        try {
            LiteMessageBase instance = (LiteMessageBase) cls.getMethod("getDefaultInstance").invoke(null);
            // Method 3 of the generated dynamicMethod builds the message info.
            return (ClassAdapter) instance.dynamicMethod(3, null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to get message info for " + cls.getName(), e);
        }
    }
}
