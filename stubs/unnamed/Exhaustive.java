// Stand-in for kotlin's exhaustive-when failure (see Branches).
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Exhaustive {
    private Exhaustive() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
