// Stand-in for protobuf's CompositeMessageInfoFactory under the name the CameraX-side copy uses.
package unnamed;

public class ModuleGroup extends CompositeRegistry {
    public final int kind;

    public ModuleGroup(int kind, ModulePart[] parts) {
        this.kind = kind;
        this.registries = parts;
    }
}
