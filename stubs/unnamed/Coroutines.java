// Stand-in for kotlinx.coroutines.launch: runs the job on the scope's executor.
package unnamed;

public final class Coroutines {
    public static void launch(DispatcherRef scope, Object context, Runnable job, int mask) {
        // Ignores context and mask and returns no Job, while kotlinx's launch returns the Job it
        // starts.
        scope.executor.execute(job);
    }
}
