// Stand-in for Guava/CameraX AsyncFunction: maps a value to a future.
package unnamed;

public interface AsyncTransform {
    CameraFuture apply(Object input);
}
