// Stand-in for CameraX's GroupableFeature.
package unnamed;

public interface CameraFeature {
    FeatureDimension dimension();

    boolean isSupported(FeatureQuery query, CameraInfoSource camera);
}
