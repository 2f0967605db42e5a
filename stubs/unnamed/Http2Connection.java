// Stands in for okhttp's Http2Connection as the settings and stream tasks use it: listener, streams, peer settings, the frame writer and the settings queue.
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Http2Connection {
    public final Listener listener;
    public final String connectionName;
    public final Writer writer;
    public Settings peerSettings = new Settings();
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final TaskQueue settingsListenerQueue;
    public boolean isShutdown;

    public Http2Connection(String connectionName, Listener listener, OutputStream sink) {
        this.connectionName = connectionName;
        this.listener = listener;
        this.writer = new Writer(sink);
        this.settingsListenerQueue = new TaskQueue(connectionName + " settings");
    }

    /** Shuts the connection down with connectionCode and closes every stream with streamCode. */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        List<Http2Stream> open;
        synchronized (this) {
            if (isShutdown) {
                return;
            }
            // Sends no GOAWAY frame, unlike okhttp, which writes one with connectionCode before
            // closing the streams.
            isShutdown = true;
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
                // the connection is going away; one stream failing to close changes nothing
            }
        }
        try {
            writer.close();
        } catch (IOException ignored) {
            // already closing because of cause
        }
        settingsListenerQueue.shutdown();
    }

    /** Receives the peer's settings and the streams it opens. */
    public interface Listener {
        void onSettings(Http2Connection connection, Settings settings);

        void onStream(Http2Stream stream) throws IOException;
    }

    /** Writes frames to the socket. */
    public static final class Writer {
        private final OutputStream sink;

        public Writer(OutputStream sink) {
            this.sink = sink;
        }

        /** Answers the peer's settings with an empty SETTINGS frame flagged ACK. */
        public synchronized void applyAndAckSettings(Settings peerSettings) throws IOException {
            // length 0 (3 bytes), type 4 SETTINGS, flags 1 ACK, stream 0 (4 bytes)
            sink.write(new byte[] {0, 0, 0, 4, 1, 0, 0, 0, 0});
            // peerSettings is not applied before this ack, unlike okhttp, which first updates its
            // max frame size and header table size.
            sink.flush();
        }

        public synchronized void close() throws IOException {
            sink.close();
        }
    }

    /** Runs its tasks one at a time, in order, each after its delay. */
    public static final class TaskQueue {
        private final ScheduledExecutorService executor;

        public TaskQueue(String name) {
            executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(true);
                return thread;
            });
        }

        public void schedule(NamedTask task, long delayNanos) {
            executor.schedule(() -> {
                long next = task.runOnce();
                if (next >= 0) {
                    schedule(task, next);
                }
            }, delayNanos, TimeUnit.NANOSECONDS);
        }

        public void shutdown() {
            executor.shutdown();
        }
    }
}
