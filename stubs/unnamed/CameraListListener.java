// Stand-in for CameraX's CameraUpdateListener: told the new list of camera ids.
package unnamed;

import java.util.List;

public interface CameraListListener {
    void onCamerasUpdated(List<String> cameraIds);
}
