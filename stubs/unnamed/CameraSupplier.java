// Stand-in for CameraX's CameraFactory: the camera ids it may open, optionally limited to an allowed set.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class CameraSupplier {
    public final AtomicBoolean closed = new AtomicBoolean();
    public Set<String> allowedIds;
    private List<String> cameraIds = new ArrayList<>();

    public List<String> filterCameraIds(List<String> ids) {
        List<String> kept = new ArrayList<>();
        for (String id : ids) {
            if (allowedIds == null || allowedIds.contains(id)) {
                kept.add(id);
            }
        }
        return kept;
    }

    public synchronized void updateCameraIds(List<String> ids) {
        if (closed.get()) {
            throw new IllegalStateException("CameraFactory is closed");
        }
        cameraIds = filterCameraIds(ids);
    }

    public synchronized List<String> getCameraIds() {
        return new ArrayList<>(cameraIds);
    }
}
