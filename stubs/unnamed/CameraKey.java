// Stand-in for CameraX's CameraIdentifier.
package unnamed;

public interface CameraKey {
    String getId();
}
