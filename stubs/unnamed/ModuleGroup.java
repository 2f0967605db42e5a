// Stand-in for protobuf's CompositeMessageInfoFactory under the name the CameraX-side copy uses.
package unnamed;

public class ModuleGroup extends CompositeRegistry {
    public ModuleGroup(int kind, ModulePart[] parts) {
        this.registries = parts;
    }
}
