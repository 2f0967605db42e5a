// Stand-in for kotlin-logging's toStringSafe: renders a message lambda, never throwing.
package unnamed;

public final class LogMessages {
    private LogMessages() {
    }

    public static String render(Object message) {
        try {
            Object value = message instanceof LogMessage ? ((LogMessage) message).invoke() : message;
            return String.valueOf(value);
        } catch (Exception e) {
            return "Log message invocation failed: " + e;
        }
    }
}
