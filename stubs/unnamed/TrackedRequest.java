// Stand-in for camera-pipe's Result3AStateListenerImpl: waits for a result that meets a condition or a limit.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TrackedRequest {
    public final CancellationSource deferred = new CancellationSource();
    public final Function1<Object, Object> condition;
    public final Integer frameLimit;
    public final Long timeLimit;
    public TimestampMarker marker;
    public Long startTimestamp;
    public FrameNumber startFrame;

    public TrackedRequest(Function1<Object, Object> condition, Integer frameLimit, Long timeLimit) {
        this.condition = condition;
        this.frameLimit = frameLimit;
        this.timeLimit = timeLimit;
    }

    /** A stopped or aborted sequence starts the count again from the next frame. */
    public synchronized void reset() {
        marker = null;
        startTimestamp = null;
        startFrame = null;
    }
}
