// Stand-in for CameraX's missing use case requirement of a feature.
package unnamed;

public class FeatureRequirement {
    public final String requiredUseCases;
    public final CameraFeature feature;

    public FeatureRequirement(String requiredUseCases, CameraFeature feature) {
        this.requiredUseCases = requiredUseCases;
        this.feature = feature;
    }

    @Override
    public String toString() {
        return requiredUseCases + " must be added for " + feature;
    }
}
