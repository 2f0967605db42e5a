// Stand-in for a kotlin-logging builder lambda: the event's message from a message lambda.
package unnamed;

public final class SupplierLogFormatter implements LogFormatter {
    public final LogMessage message;

    public SupplierLogFormatter(int kind, LogMessage message) {
        this.message = message;
    }

    @Override
    public void format(LogEntry entry) {
        entry.message = LogMessages.render(message);
    }
}
