// Stand-in for the termination half of a CameraX future callback (runs on failure or disposal).
package unnamed;

public interface DisposalCallback {
    void onTerminated(Throwable cause);
}
