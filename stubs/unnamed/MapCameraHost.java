// Stand-in for camera-pipe's camera properties and zoom compat: the zoom range and applying a ratio to a camera.
package unnamed;

public interface MapCameraHost {
    float getMinZoom();

    float getMaxZoom();

    CancellationSource animateZoom(float zoom, CameraPosition camera);

    CancellationSource applyZoom(float zoom, CameraPosition camera);
}
