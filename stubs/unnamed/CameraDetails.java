// Stand-in for CameraX's CameraInfoInternal: what a bound camera tells about itself.
package unnamed;

import android.graphics.Rect;
import java.util.List;
import java.util.Set;

public interface CameraDetails {
    void removeObserver(CameraObserver observer);

    CameraUpdateState getCameraState();

    Set getSupportedSet();

    Set getAvailableSet();

    boolean isExtendedSupported();

    int getRotationDegrees();

    int getType();

    boolean isAvailable();

    String getId();

    CameraUpdateState getActiveState();

    int getRelativeRotation(int rotation);

    Object getRawInfo();

    boolean isEnabled();

    CameraDetails unwrap();

    CameraSettings getSettings();

    List getSizes(int format);

    Rect getBounds();

    CameraUpdateState getLevelState();
}
