// Stand-in for kotlinx.coroutines CompletableDeferred (P = isCompleted, R = complete in the minified build).
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class CancellationSource {
    private boolean done;
    private Object value;
    private Throwable failure;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean complete(Object result) {
        return finish(result, null);
    }

    public boolean completeExceptionally(Throwable cause) {
        return finish(null, cause);
    }

    public boolean cancel(String message) {
        return finish(null, new CancellationException(message));
    }

    public boolean R(Object result) {
        return complete(result);
    }

    public synchronized boolean P() {
        return done;
    }

    /**
     * Only a CancellationException counts as cancelled here, whereas kotlinx.coroutines reports
     * any exceptional completion as cancelled.
     */
    public synchronized boolean isCancelled() {
        return failure instanceof CancellationException;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized Throwable getFailure() {
        return failure;
    }

    /** Runs the listener once this completes (at once if it already has). */
    public void addListener(Runnable listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    private boolean finish(Object result, Throwable cause) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = cause;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }
}
