// Stand-in for CameraX's shutdown resolver: completes once the runtime's executor has stopped.
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ShutdownTask implements CompleterResolver {
    public final Object target;

    public ShutdownTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public Object attachCompleter(final ResultCompleter completer) {
        final Object executor = ((CameraRuntime) target).executor;
        new Thread(() -> {
            try {
                if (executor instanceof ExecutorService) {
                    ((ExecutorService) executor).awaitTermination(Long.MAX_VALUE, java.util.concurrent.TimeUnit.NANOSECONDS);
                }
                completer.set(null);
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, "CameraX-shutdown").start();
        return "CameraX shutdownInternal";
    }
}
