// Stand-in for a kotlin-logging builder lambda: the event's message from a message lambda.
package unnamed;

public final class MessageLogFormatter implements LogFormatter {
    public final LogMessage message;

    public MessageLogFormatter(LogMessage message, int kind) {
        this.message = message;
    }

    @Override
    public void format(LogEntry entry) {
        entry.message = LogMessages.render(message);
    }
}
