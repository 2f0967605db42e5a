// Stand-in for androidx.core.view.WindowCompat.setDecorFitsSystemWindows.
package unnamed;

import android.view.Window;

public final class WindowUtils {
    private WindowUtils() {
    }

    public static void applyWindowFlags(Window window, boolean decorFitsSystemWindows) {
        // Calls the Window method from API 30 directly, while WindowCompat also covers older
        // releases through system UI flags.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
