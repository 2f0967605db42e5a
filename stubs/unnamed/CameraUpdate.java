// Stand-in for camera-pipe's ZoomValue: a zoom ratio within the camera's range.
package unnamed;

public final class CameraUpdate {
    public final float zoom;
    public final float minZoom;
    public final float maxZoom;

    public CameraUpdate(float zoom, float minZoom, float maxZoom) {
        this.zoom = zoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public float getZoom() {
        return zoom;
    }
}
