// Stand-in for CameraX's DeviceQuirksLoader: the quirks that apply to this device (none on the stand-in device).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class QuirkLoader {
    public List<Object> load() {
        return new ArrayList<>();
    }
}
