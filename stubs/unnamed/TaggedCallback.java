// Stands in for an R8-merged callback object (ProcessLifecycleOwner's activity init listener, kind 6).
package unnamed;

public final class TaggedCallback {
    public TaggedCallback(int kind, Object target) {
    }
}
