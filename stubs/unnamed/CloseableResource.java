// Stand-in for a CameraX resource closed when its future ends.
package unnamed;

public interface CloseableResource {
    void close();
}
