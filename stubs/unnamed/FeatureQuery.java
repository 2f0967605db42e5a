// Stand-in for CameraX's feature group query: the required features and the bound use cases.
package unnamed;

import java.util.List;
import java.util.Set;

public class FeatureQuery {
    public Set features;
    public List useCases;
    /** The features wanted when supported, in priority order (SecurityHelper.resolveFeatureGroup). */
    public List preferredFeatures = java.util.Collections.emptyList();
}
