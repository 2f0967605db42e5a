// Stand-in for CameraX's CameraConfig of a bound camera.
package unnamed;

public class CameraSettings {
}
