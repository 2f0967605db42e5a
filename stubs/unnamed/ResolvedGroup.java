// Stand-in for CameraX's resolved feature group result.
package unnamed;

public class ResolvedGroup extends GroupResolution {
    public final FeatureSelection selection;

    public ResolvedGroup(FeatureSelection selection) {
        this.selection = selection;
    }
}
