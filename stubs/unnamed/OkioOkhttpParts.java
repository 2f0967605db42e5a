// Stands in for the okio (Buffer, ByteString, hex digits) and okhttp (CipherSuite, the Android socket adapter and its factory interfaces) pieces SecurityHelper uses; the unidentified by1, cu and zi1 keep their R8 names.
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

/** okio Buffer: bytes written at the end and read from the front; size is the byte count. */
final class Buffer {
    private byte[] data = new byte[64];
    private int head;
    long size;

    private void ensure(int extra) {
        int end = head + (int) size;
        if (end + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(data.length * 2, end + extra));
        }
    }

    Buffer writeByte(int value) {
        ensure(1);
        data[head + (int) size] = (byte) value;
        size++;
        return this;
    }

    Buffer writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, head + (int) size, bytes.length);
        size += bytes.length;
        return this;
    }

    byte[] readByteArray(long byteCount) throws EOFException {
        // A negative count throws EOFException in this stub, while okio rejects it with
        // IllegalArgumentException and keeps EOFException for too few bytes.
        if (byteCount < 0 || byteCount > size) {
            throw new EOFException("size " + size + " < " + byteCount);
        }
        byte[] out = Arrays.copyOfRange(data, head, head + (int) byteCount);
        head += (int) byteCount;
        size -= byteCount;
        return out;
    }
}

/** okio ByteString: immutable bytes, with the UTF-8 string they came from when known (utf8). */
final class ByteString {
    final byte[] data;
    String utf8;

    ByteString(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // okio derives the text form from the bytes themselves and shows hex for binary data,
        // while this stub prints text only when utf8 was set and otherwise just the size.
        return utf8 != null ? "[text=" + utf8 + "]" : "[size=" + data.length + "]";
    }
}

/** okio's hex digit decoder. */
final class HexDigits {
    static int decodeHexDigit(char c) {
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

/** okhttp CipherSuite: a suite by its Java name; INSTANCES holds every suite made so far. */
final class CipherSuite {
    static final LinkedHashMap INSTANCES = new LinkedHashMap();
    final String javaName;

    /**
     * In okhttp, suites come from forJavaName, which registers them in INSTANCES, but this
     * constructor adds nothing to INSTANCES.
     */
    CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    @Override
    public String toString() {
        return javaName;
    }
}

/** okhttp's AndroidSocketAdapter: TLS extensions through the methods of one SSLSocket class. */
final class AndroidSocketAdapter implements SocketAdapter {
    private final Class<?> sslSocketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    AndroidSocketAdapter(Class<?> sslSocketClass) throws NoSuchMethodException {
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
            // A failed reflective call becomes an IOException here, and getSelectedProtocol
            // answers null, while okhttp's adapter throws AssertionError for these failures.
            throw new IOException("failed to configure TLS extensions", e);
        }
    }
}

/** okhttp DeferredSocketAdapter.Factory: does a socket belong to this adapter's kind. */
interface SocketMatcher {
    boolean matchesSocket(SSLSocket socket);
}

/** Extra details a connection reports (unidentified), by its request. */
interface by1 {
    Map b(zi1 request);
}

/** okhttp DeferredSocketAdapter.Factory: the adapter for a socket. */
interface SocketAdapterFactory {
    SocketAdapter create(SSLSocket socket) throws NoSuchMethodException;
}

interface cu {
}

interface zi1 {
}
