// Stand-in for a CameraX presence-provider entry owned by one camera provider.
package unnamed;

public class OwnerEntry {
    public final Object owner;

    public OwnerEntry(Object owner) {
        this.owner = owner;
    }
}
