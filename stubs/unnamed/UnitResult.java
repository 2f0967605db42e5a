// Stand-in for kotlin.Unit under a second name; the same instance as VoidResult.INSTANCE.
package unnamed;

public final class UnitResult {
    public static final VoidResult INSTANCE = VoidResult.INSTANCE;

    private UnitResult() {
    }
}
