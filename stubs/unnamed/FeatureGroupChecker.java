// Stand-in for CameraX's feature group support check: every selected feature must be supported.
package unnamed;

public final class FeatureGroupChecker {
    private FeatureGroupChecker() {
    }

    public static void verify(CameraInfoSource camera, FeatureQuery query, FeatureSelection selection) throws CameraStateException {
        for (Object feature : selection.features) {
            if (!((CameraFeature) feature).isSupported(query, camera)) {
                throw new CameraStateException(feature + " is not supported");
            }
        }
    }
}
