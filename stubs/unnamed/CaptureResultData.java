// Stand-in for camera-pipe's FrameInfo: one camera2 capture result.
package unnamed;

import android.hardware.camera2.CaptureResult;

public final class CaptureResultData {
    public CaptureResult captureResult;
}
