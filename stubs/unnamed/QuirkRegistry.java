// Stand-in for CameraX's DeviceQuirks/Quirks: find the loaded quirk of a class.
package unnamed;

import java.util.List;

public class QuirkRegistry {
    public static final QuirkLoader LOADED = new QuirkLoader();

    public final List<Object> quirks;

    public QuirkRegistry(List<Object> quirks) {
        this.quirks = quirks;
    }

    public static QuirkRegistry current() {
        // The stub loader gives no quirks, so find on this registry always returns null.
        return new QuirkRegistry(LOADED.load());
    }

    public <T> T find(Class<T> quirkClass) {
        for (Object quirk : quirks) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
