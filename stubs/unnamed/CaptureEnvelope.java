// Stand-in for camera-pipe's partial FrameMetadata wrapper: it holds a CaptureResultData.
package unnamed;

public final class CaptureEnvelope {
    public final Object result;

    public CaptureEnvelope(Object result) {
        this.result = result;
    }
}
