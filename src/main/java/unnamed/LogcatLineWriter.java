/*
 * Writer that collects characters into a line buffer and sends each finished line to Logcat at
 * debug level under the tag "FragmentManager". write splits input on '\n', and flush and close
 * both push out any partial line.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * Provides a utility for writing line-delimited strings into Logcat.
 */
public final class LogcatLineWriter extends Writer {
    public final StringBuilder lineBuffer = new StringBuilder(128);

    @Override // java.io.Closeable, java.io.Writer, java.lang.AutoCloseable
    public final void close() {
        flushLine();
    }

    @Override // java.io.Writer, java.io.Flushable
    public final void flush() {
        flushLine();
    }

    /**
     * An empty buffer is skipped, so consecutive newlines log nothing; the builder is cleared in
     * place and reused.
     */
    public final void flushLine() {
        StringBuilder sb = this.lineBuffer;
        if (sb.length() > 0) {
            Log.d("FragmentManager", sb.toString());
            sb.delete(0, sb.length());
        }
    }

    @Override // java.io.Writer
    public final void write(char[] buffer, int offset, int length) {
        // The newline itself is never logged, and '\r' gets no special handling, so it stays in
        // the line.
        for (int index = 0; index < length; index++) {
            char c = buffer[offset + index];
            if (c == '\n') {
                flushLine();
            } else {
                this.lineBuffer.append(c);
            }
        }
    }
}
