// Stand-in for kotlinx.coroutines' background dispatcher.
package unnamed;

import java.util.concurrent.Executors;

public final class DispatcherPool {
    /**
     * A cached pool with no thread limit, unlike kotlinx's Default dispatcher, whose parallelism
     * is bounded by the CPU count.
     */
    public static final DispatcherRef worker = new DispatcherRef(Executors.newCachedThreadPool());
}
