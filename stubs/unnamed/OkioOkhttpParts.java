// Stands in for the okio (Buffer, ByteString, hex digits) and okhttp (CipherSuite, the Android socket adapter and its factory interfaces) pieces SecurityHelper uses, under their R8 names.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ssl.SSLSocket;

/** okio Buffer: bytes written at the end and read from the front; b is the byte count. */
final class we {
    private byte[] data = new byte[64];
    private int head;
    long b;

    private void ensure(int extra) {
        int end = head + (int) b;
        if (end + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, end + extra));
        }
    }

    /** writeByte */
    we t(int value) {
        ensure(1);
        data[head + (int) b] = (byte) value;
        b++;
        return this;
    }

    /** writeUtf8 */
    we C(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, head + (int) b, bytes.length);
        b += bytes.length;
        return this;
    }

    /** readByteArray(byteCount) */
    byte[] k(long byteCount) throws EOFException {
        if (byteCount < 0 || byteCount > b) {
            throw new EOFException("size " + b + " < " + byteCount);
        }
        byte[] out = Arrays.copyOfRange(data, head, head + (int) byteCount);
        head += (int) byteCount;
        b -= byteCount;
        return out;
    }
}

/** okio ByteString: immutable bytes, with the UTF-8 string they came from when known (c). */
final class wf {
    final byte[] a;
    String c;

    wf(byte[] data) {
        a = data;
    }

    @Override
    public String toString() {
        return c != null ? "[text=" + c + "]" : "[size=" + a.length + "]";
    }
}

/** okio's hex digit decoder. */
final class qe {
    static int a(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }
}

/** okhttp CipherSuite: a suite by its Java name; d holds every suite made so far. */
final class yq {
    static final LinkedHashMap d = new LinkedHashMap();
    final String a;

    yq(String javaName) {
        a = javaName;
    }

    @Override
    public String toString() {
        return a;
    }
}

/** okhttp's AndroidSocketAdapter: TLS extensions through the methods of one SSLSocket class. */
final class l4 implements SocketAdapter {
    private final Class<?> sslSocketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    l4(Class<?> sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        setHostname = sslSocketClass.getMethod("setHostname", String.class);
        getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        return sslSocketClass.isInstance(socket);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (!matchesSocket(socket)) {
            return null;
        }
        try {
            byte[] protocol = (byte[]) getAlpnSelectedProtocol.invoke(socket);
            return protocol == null ? null : new String(protocol, StandardCharsets.UTF_8);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> protocols) throws IOException {
        if (!matchesSocket(socket)) {
            return;
        }
        try {
            setUseSessionTickets.invoke(socket, true);
            if (hostname != null) {
                setHostname.invoke(socket, hostname);
            }
            setAlpnProtocols.invoke(socket, SecurityHelper.encodeProtocols(protocols));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IOException("failed to configure TLS extensions", e);
        }
    }
}

/** okhttp DeferredSocketAdapter.Factory: does a socket belong to this adapter's kind. */
interface lp {
    boolean a(SSLSocket socket);
}

/** Extra details a connection reports (unidentified), by its request. */
interface by1 {
    Map b(zi1 request);
}

/** okhttp DeferredSocketAdapter.Factory: the adapter for a socket. */
interface lv {
    SocketAdapter c(SSLSocket socket) throws NoSuchMethodException;
}

interface cu {
}

interface zi1 {
}
