// Stand-in for protobuf's MessageInfoFactory under the name the CameraX-side copy uses.
package unnamed;

public interface ModulePart extends ClassRegistry {
}
