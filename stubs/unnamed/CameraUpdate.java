// Stand-in for camera-pipe's ZoomValue: a zoom ratio.
package unnamed;

public final class CameraUpdate {
    public final float zoom;

    public CameraUpdate(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }
}
