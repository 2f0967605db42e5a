// Stand-in for protobuf's Protobuf runtime singleton (the CameraX-side copy).
package unnamed;

public final class ModuleContext {
    public static final ModuleContext INSTANCE = new ModuleContext();
}
