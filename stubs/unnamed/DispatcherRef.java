// Stand-in for kotlinx.coroutines' CoroutineDispatcher as the barcode scanner names it.
package unnamed;

import java.util.concurrent.Executor;

public final class DispatcherRef {
    public final Executor executor;

    public DispatcherRef(Executor executor) {
        this.executor = executor;
    }
}
