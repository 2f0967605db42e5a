// Stand-in for a CameraX resource closed when its future fails (the CameraX-side copy).
package unnamed;

public interface ClosableResource {
    void close();
}
