// Stand-in for camera-pipe's Result3A: status 0 condition met, 1 frame limit reached, 2 time limit reached.
package unnamed;

public final class TriggerResult {
    public final int status;
    public final CaptureResultData frame;

    public TriggerResult(int status, CaptureResultData frame) {
        this.status = status;
        this.frame = frame;
    }
}
