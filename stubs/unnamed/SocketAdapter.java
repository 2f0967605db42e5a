// Stands in for okhttp's SocketAdapter: TLS extension support for one kind of SSLSocket.
package unnamed;

import java.util.List;
import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket);

    boolean isSupported();

    void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> protocols) throws java.io.IOException;
}
