// Stand-in for a loader whose session runs on its own executor.
package unnamed;

import java.util.concurrent.ExecutorService;

public class ResourceLoader {
    public ExecutorService session;
}
