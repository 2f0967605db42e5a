// Stands in for the onnxruntime binding's logger: errors with their cause go to java.util.logging.
package unnamed;

import java.util.logging.Level;

public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("ai.onnxruntime");

    private Logger() {
    }

    public static void error(String message, Throwable cause) {
        LOG.log(Level.SEVERE, message, cause);
    }
}
