// Stand-in for CameraX's feature group dimension.
package unnamed;

public enum FeatureDimension {
    IMAGE_FORMAT, DYNAMIC_RANGE, FPS_RANGE, VIDEO_STABILIZATION, RECORDING_QUALITY
}
