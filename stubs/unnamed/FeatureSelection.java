// Stand-in for CameraX's resolved feature settings.
package unnamed;

import java.util.Set;

public class FeatureSelection {
    public final Set features;

    public FeatureSelection(Set features) {
        this.features = features;
    }
}
