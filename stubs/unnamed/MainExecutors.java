// Stand-in for androidx.core.content.ContextCompat.getMainExecutor.
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class MainExecutors {
    private MainExecutors() {
    }

    /**
     * Always calls Context.getMainExecutor, which needs API 28, whereas ContextCompat falls back
     * to a main-looper executor on older releases.
     */
    public static Executor of(Context context) {
        return context.getMainExecutor();
    }
}
