// Stand-in for the biometric_storage plugin's kotlin-logging logger: traces cipher steps to logcat.
package unnamed;

import android.util.Log;

public final class CipherTrace {
    public static final CipherTrace INSTANCE = new CipherTrace();

    public void log(Object message) {
        if (Log.isLoggable("CipherTrace", Log.VERBOSE)) {
            Log.v("CipherTrace", LogMessages.render(message));
        }
    }
}
