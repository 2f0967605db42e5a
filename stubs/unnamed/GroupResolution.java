// Stand-in for CameraX's FeatureGroupResolutionResult.
package unnamed;

public abstract class GroupResolution {
}
