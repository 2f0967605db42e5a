/*
 * Runs one of three one-shot jobs for an HTTP/2 connection, chosen by kind, each returning -1L
 * from runOnce. Kind 2 merges the peer's incoming settings into the stored ones and schedules a
 * kind-0 task that reports the merged settings to the listener. It then acknowledges them through
 * the writer and changes each open stream's send limit by the change in initial window size. Kind
 * 1 hands a new stream to the listener. The merged settings reach kind 0 inside a Ref.ObjectRef,
 * which kind 0 unwraps.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Ref

class Http2ReaderTask(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?,
    name: String,
) : NamedTask(name, true) {
    override fun runOnce(): Long {
        when (kind) {
            0 -> {
                // notify the listener of the new settings
                val connection = owner as Http2Connection
                connection.listener.onSettings(connection, (payload as Ref.ObjectRef<*>).element as Settings)
                return -1L
            }
            1 -> {
                // dispatch onStream
                val connection = owner as Http2Connection
                val stream = payload as Http2Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    // A listener IOException is logged at level 4 and the stream is closed with
                    // PROTOCOL_ERROR; an IOException from that close is ignored, so the task still
                    // returns normally.
                    Platform.get().log("Http2Connection.Listener failure for ${connection.connectionName}", 4, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (innerE: IOException) {
                    }
                }
                return -1L
            }
            else -> {
                // merge and apply the peer's new settings
                val connection = owner as ConnectionReader
                val newSettings = payload as Settings
                val mergedRef = Ref.ObjectRef<Settings>()
                val http2Conn = connection.connection
                var delta = 0L
                var streams: Array<Http2Stream>? = null

                // The writer lock is held around both the merge and the ack below, with the
                // connection lock nested inside it only for the merge.
                synchronized(http2Conn.writer) {
                    synchronized(http2Conn) {
                        val sVars = http2Conn.peerSettings
                        val sUni = Settings()
                        // Copy each setting whose bit is set in the current mask, ids 0 to 9, then
                        // overlay the flagged new values so they win; e.g. old bits 1 and 4 plus
                        // new bit 4 keep the old id 1 and take the new id 4.
                        for (i in 0 until 10) {
                            if (((1 shl i) and sVars.set) != 0) {
                                sUni.set(i, sVars.values[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and newSettings.set) != 0) {
                                sUni.set(i, newSettings.values[i])
                            }
                        }
                        mergedRef.element = sUni
                        // The delta may be negative; e.g. a window going from 65535 to 100000
                        // gives 34465.
                        delta = sUni.initialWindowSize.toLong() - sVars.initialWindowSize
                        // Streams are copied to an array only when the window changed, so they can
                        // be adjusted after both locks are released.
                        if (delta != 0L && http2Conn.streams.isNotEmpty()) {
                            streams = http2Conn.streams.values.toTypedArray()
                        }
                        http2Conn.peerSettings = mergedRef.element
                        http2Conn.settingsListenerQueue.schedule(
                            Http2ReaderTask(0, http2Conn, mergedRef, http2Conn.connectionName + " onSettings"),
                            0L,
                        )
                    }
                    try {
                        // If the ack fails, the whole connection is closed with PROTOCOL_ERROR as
                        // both codes.
                        http2Conn.writer.applyAndAckSettings(mergedRef.element)
                    } catch (e: IOException) {
                        http2Conn.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                    }
                }

                // Each stream is adjusted under its own lock, and threads waiting on its monitor
                // are woken only when the limit grows.
                streams?.forEach { stream ->
                    synchronized(stream) {
                        stream.writeBytesMaximum += delta
                        if (delta > 0) {
                            (stream as Object).notifyAll()
                        }
                    }
                }
                return -1L
            }
        }
    }
}
