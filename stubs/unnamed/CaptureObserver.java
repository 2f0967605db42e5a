// Stand-in for camera-pipe's Request.Listener end-of-sequence and result callbacks.
package unnamed;

public interface CaptureObserver {
    void onCaptureStopped();

    void onCaptureAborted();

    void onCaptureIdle();

    void onCaptureResult(CaptureFrame frame, long frameNumber, CaptureEnvelope envelope);
}
