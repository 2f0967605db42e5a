// Stands in for okio's Timeout.NONE: a timeout that never fires and ignores settings.
package unnamed;

public final class NoTimeout extends Timeout {
    @Override
    public Timeout deadline(long deadlineNanos) {
        return this;
    }

    @Override
    public Timeout timeout(long timeout) {
        return this;
    }

    @Override
    public void throwIfReached() {
    }
}
