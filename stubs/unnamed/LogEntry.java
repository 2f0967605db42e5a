// Stand-in for kotlin-logging's KLoggingEventBuilder: the message and cause of one log event.
package unnamed;

public class LogEntry {
    public String message;
    public Throwable cause;
}
