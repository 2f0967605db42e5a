// Stand-in for camera-pipe's Result3AStateListenerImpl: waits for a result that meets a condition or a limit.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TrackedRequest {
    public final CancellationSource deferred = new CancellationSource();
    public Function1<Object, Object> condition;
    public Integer frameLimit;
    public Long timeLimit;
    public TimestampMarker marker;
    public Long startTimestamp;
    public FrameNumber startFrame;

    /** A stopped or aborted sequence starts the count again from the next frame. */
    public synchronized void reset() {
        marker = null;
        startTimestamp = null;
        startFrame = null;
    }
}
