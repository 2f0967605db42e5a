// Stand-in for camera-pipe's frame-start timestamp value.
package unnamed;

public final class TimestampMarker {
    public final long timestamp;

    public TimestampMarker(long timestamp) {
        this.timestamp = timestamp;
    }
}
