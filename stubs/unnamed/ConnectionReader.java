// Stands in for okhttp's Http2Connection.ReaderRunnable: the reader side of one connection.
package unnamed;

public class ConnectionReader {
    public final Http2Connection connection;

    public ConnectionReader(Http2Connection connection) {
        this.connection = connection;
    }
}
