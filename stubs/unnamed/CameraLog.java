// Stand-in for CameraX's Logger: tagged messages to logcat.
package unnamed;

import android.util.Log;

public final class CameraLog {
    private CameraLog() {
    }

    public static boolean isEnabled(int level, String tag) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String message) {
        // This logs every message, unlike CameraX's Logger, which checks its minimum log level
        // first.
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    public static void error(String tag, String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}
