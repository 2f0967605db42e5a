/*
 * Holds two limits for blocking work: an absolute deadline on the System.nanoTime scale, valid
 * only while deadlineSet is true, and a timeout length in nanoseconds. Setters change fields and
 * return this, so calls can be chained. throwIfReached is the check point: it throws if the
 * current thread is interrupted or the deadline has passed. NONE is a shared NoTimeout instance.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public boolean deadlineSet;

    /**
     * An absolute System.nanoTime value, not a duration.
     */
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout clearDeadline() {
        deadlineSet = false;
        return this;
    }

    public Timeout clearTimeout() {
        timeoutNanos = 0L;
        return this;
    }

    public long getDeadlineNanos() {
        if (deadlineSet) {
            return this.deadlineNanos;
        } else {
            // With no deadline set, this logs a warning and returns 0.
            Log2.warn("No deadline");
            return 0L;
        }
    }

    public Timeout deadline(long deadlineNanos) {
        deadlineSet = true;
        this.deadlineNanos = deadlineNanos;
        return this;
    }

    public boolean isDeadlineSet() {
        return deadlineSet;
    }

    public void throwIfReached() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        } else if (deadlineSet && deadlineNanos - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    // timeout is given in milliseconds
    public Timeout timeout(long timeout) {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // For example, timeout(250) stores 250,000,000 nanoseconds. A negative value goes to
        // Log2.fail, and if that returns, null comes back instead of this.
        if (timeout >= 0L) {
            timeoutNanos = timeUnit.toNanos(timeout);
            return this;
        } else {
            Log2.fail("timeout < 0: ", timeout);
            return null;
        }
    }

    public static final NoTimeout NONE = new NoTimeout();
}
