// Stand-in for a CameraX async capture step.
package unnamed;

public interface CaptureFunction {
    Object applyAsync(Object request);
}
