// Stands in for R8-outlined require/check failure sites; here they only log the message and return (they never throw).
package unnamed;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "Log2";

    private Log2() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void fail(String message, long value) {
        Log.e(TAG, message + value);
    }

    public static void report(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
