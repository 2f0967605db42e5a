// Stand-in for CameraX's UseCaseConfigFactory.CaptureType.
package unnamed;

public enum UseCaseKind {
    IMAGE_CAPTURE, PREVIEW, VIDEO_CAPTURE, IMAGE_ANALYSIS,
    /** A use case that no feature group accepts (SecurityHelper.resolveFeatureGroup). */
    UNDEFINED
}
