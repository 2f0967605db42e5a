// Stand-in for camera-pipe's UseCaseCamera: the active camera a zoom is applied to.
package unnamed;

public class CameraPosition {
}
