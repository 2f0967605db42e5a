// Stands in for the Dropbox SDK's JsonReadException.PathPart: one path segment linked to the segments after it.
package unnamed;

public final class PathNode {
    public final Object value;
    public final Object next;

    public PathNode(int kind, Object value, Object next) {
        this.value = value;
        this.next = next;
    }
}
