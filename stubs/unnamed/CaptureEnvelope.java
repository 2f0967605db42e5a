// Stand-in for camera-pipe's partial FrameMetadata wrapper: it holds a CaptureResultData.
package unnamed;

public final class CaptureEnvelope {
    public Object result;
}
