// Stands in for kotlinx.coroutines' scheduler Task: a Runnable with its queue time and whether it blocks.
package unnamed;

public abstract class TaskBase implements Runnable {
    public long queueTime;
    public boolean blocking;

    public TaskBase(long queueTime, boolean blocking) {
        this.queueTime = queueTime;
        this.blocking = blocking;
    }
}
