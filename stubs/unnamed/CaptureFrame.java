// Stand-in for camera-pipe's RequestMetadata as the listener sees it: the frame's start timestamp.
package unnamed;

public final class CaptureFrame {
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
