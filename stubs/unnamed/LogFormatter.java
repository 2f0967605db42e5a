// Stand-in for kotlin-logging's event builder lambda: fills in one log event.
package unnamed;

public interface LogFormatter {
    void format(LogEntry entry);
}
