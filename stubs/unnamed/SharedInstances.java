// Stand-in for shared library singletons: Flutter's JSONMethodCodec.INSTANCE (the navigation channel's codec) and protobuf's generated message info factory.
package unnamed;

public final class SharedInstances {
    public static final MethodCodec NAVIGATION_CODEC = JsonMethodCodec.INSTANCE;
    /** Merged role: protobuf's generated message info factory. */
    public static final MessageInfoProvider DEFAULT_MESSAGE_INFO = FactorySelector.GENERATED;

    private SharedInstances() {
    }
}
