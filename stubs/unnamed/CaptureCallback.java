// Stand-in for camera-pipe's Request.Listener per-frame callbacks.
package unnamed;

public interface CaptureCallback {
    void onFrameStarted(CaptureFrame frame);

    void onCaptureCompleted(CaptureFrame frame, long frameNumber, CaptureResultData result);
}
