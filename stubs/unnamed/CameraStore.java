// Stand-in for CameraX's CameraRepository.
package unnamed;

public interface CameraStore extends CameraListListener {
    Object getCameras();
}
