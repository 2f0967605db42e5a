// Stands in for okhttp's Http2Stream: a stream's send window and its closing with an error code.
package unnamed;

import java.io.IOException;

public class Http2Stream {
    public long writeBytesMaximum;
    public ErrorCode errorCode;

    /** Closes the stream once; a later close keeps the first error. */
    public synchronized void close(ErrorCode rstStatusCode, IOException cause) throws IOException {
        if (errorCode != null) {
            return;
        }
        // Writes no RST_STREAM frame to the peer, unlike okhttp.
        errorCode = rstStatusCode;
        notifyAll();
    }
}
