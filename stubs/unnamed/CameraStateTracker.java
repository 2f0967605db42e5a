// Stand-in for CameraX's CameraStateRegistry check of a camera removal.
package unnamed;

import java.util.Set;

public interface CameraStateTracker {
    boolean rejectsRemoval(Object cameras, Set removed);
}
