// Stand-in for CameraX's CameraUnavailableException-style checked failure.
package unnamed;

public class CameraStateException extends Exception {
    public CameraStateException(String message) {
        super(message);
    }
}
