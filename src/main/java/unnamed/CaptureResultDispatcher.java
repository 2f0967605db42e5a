/*
 * Fans camera capture callbacks out to a shared list of TrackedRequest entries, each waiting for a
 * capture result that satisfies it. onFrameStarted gives each entry without a marker the frame's
 * timestamp. Every completed or enveloped result then goes through dispatchCaptureResult. That
 * method completes an entry's deferred with a TriggerResult code, 0 when its condition holds, 1
 * past its frame limit or 2 past its time limit, and then drops the entry. Stop, abort and idle
 * callbacks instead reset every entry and leave it in the list.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches capture results to all registered listeners.
 */
public final class CaptureResultDispatcher implements CaptureObserver, CaptureCallback {
    /**
     * Raw-typed, so every read casts to TrackedRequest. Copy-on-write iterators walk a snapshot,
     * which lets dispatchCaptureResult remove entries mid-loop without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();

    @Override
    public final void onCaptureStopped() {
        // Only reset is called here; entries are not removed, so they stay eligible for later
        // results.
        Iterator iterator = ((Iterable) listeners).iterator();

        while (iterator.hasNext()) {
            ((TrackedRequest)iterator.next()).reset();
        }

    }

    @Override
    public final void onCaptureAborted() {
        Iterator iterator = ((Iterable) listeners).iterator();

        while (iterator.hasNext()) {
            ((TrackedRequest) iterator.next()).reset();
        }

    }

    @Override
    public final void onCaptureResult(CaptureFrame frame, long timestamp, CaptureEnvelope envelope) {
        // The frame's own timestamp, not the callback's timestamp argument, is what gets compared
        // with each entry's marker.
        this.dispatchCaptureResult(frame.getTimestamp(), (CaptureResultData) envelope.result);
    }

    @Override
    public final void onCaptureIdle() {
        Iterator iterator = ((Iterable) listeners).iterator();

        while (iterator.hasNext()) {
            ((TrackedRequest)iterator.next()).reset();
        }

    }

    /**
     * Completes every pending listener whose start marker has been reached and whose time limit, frame limit or
     * condition is met by this result; completed or cancelled listeners are removed.
     */
    public final void dispatchCaptureResult(long timestamp, CaptureResultData frame) {
        // The iterator works on a snapshot, so entries added during dispatch are first seen on the
        // next result.
        Iterator iterator = ((Iterable) listeners).iterator();

        while (iterator.hasNext()) {
            TrackedRequest listener = (TrackedRequest) iterator.next();

            // An entry whose deferred reports P() or is cancelled skips every check and falls
            // through to removal.
            if (!listener.deferred.P() && !listener.deferred.isCancelled()) {
                // onFrameStarted sets the marker under the same monitor. An entry with no marker,
                // or whose marker is later than this result, stays pending; for example, marker
                // 1000 and timestamp 900 means skip.
                synchronized (listener) {
                    TimestampMarker marker = listener.marker;
                    if (marker == null || timestamp < marker.timestamp) {
                        continue;
                    }
                }
                CaptureResult.Key<Long> key = CaptureResult.SENSOR_TIMESTAMP;
                Long sensorTimestamp = frame.captureResult.get(key);
                long frameNumber = frame.captureResult.getFrameNumber();
                // The first non-null sensor timestamp becomes the entry's start and is kept for
                // all later results.
                if (sensorTimestamp != null && listener.startTimestamp == null) {
                    listener.startTimestamp = sensorTimestamp;
                }
                Long startTimestamp = listener.startTimestamp;
                // The time limit is tested before the frame limit and the condition. For example,
                // start 1000000, limit 500000 and sensor 1600000 give an elapsed 600000, so code 2
                // results even if the condition would hold.
                if (listener.timeLimit != null && startTimestamp != null && sensorTimestamp != null
                        && sensorTimestamp - startTimestamp > listener.timeLimit) {
                    listener.deferred.R(new TriggerResult(2, frame));
                } else {
                    // The first frame number seen becomes the entry's start frame.
                    if (listener.startFrame == null) {
                        listener.startFrame = new FrameNumber(frameNumber);
                    }
                    FrameNumber startFrame = listener.startFrame;
                    Integer frameLimit;
                    // For example, start frame 10 and frameLimit 5: frame 16 gives 6 > 5 and
                    // completes with code 1, while frame 15 is still within the limit.
                    if (startFrame != null && (frameLimit = listener.frameLimit) != null
                            && frameNumber - startFrame.value > frameLimit.intValue()) {
                        listener.deferred.R(new TriggerResult(1, frame));
                    } else {
                        // The condition is evaluated only when neither limit has run out. A false
                        // result leaves the entry in the list for later results.
                        if (!(Boolean) listener.condition.invoke(frame)) {
                            continue;
                        }
                        listener.deferred.R(new TriggerResult(0, frame));
                    }
                }
            }

            // Entries get here only after completing or when already done or cancelled; the
            // continue statements keep pending ones.
            listeners.remove(listener);
        }
    }

    @Override
    public final void onFrameStarted(CaptureFrame frame) {
        Iterator iterator = ((Iterable) listeners).iterator();

        while (iterator.hasNext()) {
            TrackedRequest req = (TrackedRequest) iterator.next();
            long timestamp = frame.getTimestamp();

            // Only the first frame start seen after an entry is added sets its marker, so results
            // older than that frame are ignored for the entry.
            synchronized (req) {
                if (req.marker == null) {
                    req.marker = new TimestampMarker(timestamp);
                }
            }
        }

    }

    @Override
    public final void onCaptureCompleted(CaptureFrame frame, long timestamp, CaptureResultData result) {
        this.dispatchCaptureResult(frame.getTimestamp(), result);
    }
}
