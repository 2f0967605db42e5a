// Stand-in for CameraX's video stabilization feature; its mode decides the use cases it needs.
package unnamed;

public abstract class StabilizationFeature implements CameraFeature {
    public enum Mode {
        ON, PREVIEW, OFF
    }

    public Mode mode;

    @Override
    public FeatureDimension dimension() {
        return FeatureDimension.VIDEO_STABILIZATION;
    }
}
