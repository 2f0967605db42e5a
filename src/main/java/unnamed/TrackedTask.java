/*
 * Adapts a Runnable to TaskBase, keeping the queue time and blocking flag in the base class and
 * delegating run to the wrapped task.
 */
package unnamed;

/**
 * Task that wraps a {@link Runnable}.
 */
public final class TrackedTask extends TaskBase {
  public final Runnable task;

  public TrackedTask(Runnable task, long queueTime, boolean blocking) {
    super(queueTime, blocking);
    this.task = task;
  }

  /** Runs the task */
  @Override
  public final void run() {
    task.run();
  }

  @Override
  public final String toString() {
    // Gives the task's simple class name, Hashes.hex of the task, the queue time, then Blocking or
    // Non-blocking, in brackets.
    return "Task["
        + task.getClass().getSimpleName()
        + '@'
        + Hashes.hex(task)
        + ", "
        + (this.queueTime)
        + ", "
        + (blocking ? "Blocking" : "Non-blocking")
        + ']';
  }
}
