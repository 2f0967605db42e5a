// Stands in for okhttp's Http2Connection.ReaderRunnable: the reader side of one connection.
package unnamed;

public class ConnectionReader {
    public Http2Connection connection;
}
