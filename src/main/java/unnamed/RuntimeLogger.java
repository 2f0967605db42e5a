/*
 * Wraps android.util.Log, adding the prefix "TRuntime." to each tag and logging only when that tag
 * is loggable at the level used.
 */
package unnamed;

import android.util.Log;

public abstract class RuntimeLogger {

    public static void debug(String tag, String symbol, Object format) {
        final String runtime = "TRuntime.".concat(tag);
        // Level 3 is Log.DEBUG; the message is formatted only when that level is enabled.
        if (Log.isLoggable(runtime, 3)) {
            Log.d(runtime, String.format(symbol, format));
        }
    }

    public static void error(String tag, String symbol, Exception exception) {
        final String runtime = "TRuntime.".concat(tag);
        if (Log.isLoggable(runtime, 6)) {
            Log.e(runtime, symbol, exception);
        }
    }

}
