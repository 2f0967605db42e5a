// Stands in for an R8-merged callback object (ProcessLifecycleOwner's activity init listener, kind 6).
package unnamed;

public final class TaggedCallback {
    public final int kind;
    public final Object target;

    public TaggedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
