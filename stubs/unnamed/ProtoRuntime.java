// Stand-in for protobuf's Protobuf runtime singleton (the datastore copy).
package unnamed;

public final class ProtoRuntime {
    public static final ProtoRuntime INSTANCE = new ProtoRuntime();
}
