// Stand-in for CameraX's "no supported feature group" result.
package unnamed;

public final class UnresolvedGroup extends GroupResolution {
    public static final UnresolvedGroup INSTANCE = new UnresolvedGroup();

    private UnresolvedGroup() {
    }
}
