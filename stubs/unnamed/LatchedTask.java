// Stand-in for CameraX's runOnMainSync step: runs the task, then releases the waiting thread.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class LatchedTask implements Runnable {
    public final Runnable task;
    public final CountDownLatch latch;

    public LatchedTask(int kind, Runnable task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
