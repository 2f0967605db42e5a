// Stands in for Play services' TaskCompletionSource task (outcome, lock, listener queue); as a Runnable it delivers the outcome to the queued listeners.
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class PendingTask implements Runnable {
    public final Object lock = new Object();
    public boolean complete;
    public Object result;
    public Exception exception;
    public final ListenerQueue listenerQueue = new ListenerQueue();

    public void setResult(Object value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listenerQueue.flush(this);
    }

    public void setException(Exception failure) {
        Checks.requireNonNull("Exception must not be null", failure);
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = failure;
        }
        listenerQueue.flush(this);
    }

    /** The listener runs on the executor once the task is complete (at once if it already is). */
    public PendingTask addListener(Executor executor, IndexedCallback listener) {
        listenerQueue.add(executor, listener);
        listenerQueue.flush(this);
        return this;
    }

    @Override
    public void run() {
        listenerQueue.flush(this);
    }

    private void checkNotComplete() {
        if (complete) {
            // Play services throws DuplicateTaskCompletionException, a subclass of
            // IllegalStateException, here; this stub throws a plain IllegalStateException and has
            // no cancelled state.
            throw new IllegalStateException("Task is already complete");
        }
    }

    /** Listeners waiting for a task's outcome. */
    public static final class ListenerQueue {
        private final ArrayDeque<Object[]> entries = new ArrayDeque<>();

        public void add(Executor executor, IndexedCallback listener) {
            synchronized (entries) {
                entries.add(new Object[] {executor, listener});
            }
        }

        /** Hands a complete task to every waiting listener, each once. */
        public void flush(PendingTask task) {
            synchronized (task.lock) {
                if (!task.complete) {
                    return;
                }
            }
            while (true) {
                Object[] entry;
                synchronized (entries) {
                    entry = entries.poll();
                }
                if (entry == null) {
                    return;
                }
                IndexedCallback listener = (IndexedCallback) entry[1];
                ((Executor) entry[0]).execute(() -> listener.onComplete(task));
            }
        }
    }
}
