// Stand-in for a kotlin-logging builder lambda: the event's message from a message lambda, with its cause.
package unnamed;

public final class CauseLogFormatter implements LogFormatter {
    public final Object message;
    public final Throwable cause;

    public CauseLogFormatter(int kind, Object message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    @Override
    public void format(LogEntry entry) {
        entry.message = LogMessages.render(message);
        entry.cause = cause;
    }
}
