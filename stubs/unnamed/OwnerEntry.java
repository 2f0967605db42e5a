// Stand-in for a CameraX presence-provider entry owned by one camera provider.
package unnamed;

public class OwnerEntry {
    public Object owner;
}
