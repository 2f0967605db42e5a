// Stand-in for protobuf-javalite's Protobuf runtime singleton.
package unnamed;

public final class LiteProtoRuntime {
    public static final LiteProtoRuntime INSTANCE = new LiteProtoRuntime();
}
