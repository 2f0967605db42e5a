/*
 * Socket adapter that uses Android's SSLSockets API, supported only on Android Q and later, to
 * turn on session tickets, set ALPN protocols and read the negotiated protocol.
 */
package unnamed

import android.net.ssl.SSLSockets
import android.os.Build
import java.io.IOException
import javax.net.ssl.SSLSocket

class SslSocketsAdapter : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val appProtocol = socket.applicationProtocol
        // Null and an empty string both mean that no protocol was negotiated, and both give null.
        return if (appProtocol == null || appProtocol == "") null else appProtocol
    }

    override fun isSupported(): Boolean {
        return Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    override fun configureTlsExtensions(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            socket.sslParameters =
                socket.sslParameters.apply {
                    applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
                }
        } catch (illegalArgument: IllegalArgumentException) {
            // An IllegalArgumentException from the platform calls is rethrown as an IOException,
            // with the original kept as the cause.
            throw IOException("Android internal error", illegalArgument)
        }
    }
}
