// Stand-in for CameraX's AdapterCameraInfo: the camera info a bound camera hands out, forwarding to the device camera.
package unnamed;

public final class AdapterCameraInfo extends ForwardingDelegate {
    public AdapterCameraInfo(CameraDetails delegate) {
        super(delegate);
    }

    @Override
    public CameraDetails unwrap() {
        return delegate;
    }
}
