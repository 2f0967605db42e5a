// Stands in for okhttp's Platform and gson's JavaVersion under one merged name: the runtime, its Java version, ALPN names and logging.
package unnamed;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Platform {
    public static final boolean isAndroid = SecurityHelper.isDalvikPlatform();
    public static final int majorVersion = parseMajorVersion(System.getProperty("java.specification.version"));
    private static final Platform INSTANCE = new Platform();

    public static Platform get() {
        // okhttp picks a subclass for the running platform at startup, but this stub always
        // returns the plain Platform.
        return INSTANCE;
    }

    /** The protocol names an ALPN extension carries, HTTP/1.0 left out. */
    public static List<String> alpnProtocolNames(List<Protocol> protocols) {
        return SecurityHelper.protocolsToStrings(protocols);
    }

    /** Level 5 is a warning, anything else informational. */
    public void log(String message, int level, Throwable t) {
        Logger.getLogger("okhttp3.OkHttpClient").log(level == 5 ? Level.WARNING : Level.INFO, message, t);
    }

    /** "1.8" gives 8, "17" gives 17; an unreadable version counts as 6. */
    static int parseMajorVersion(String version) {
        try {
            String[] parts = String.valueOf(version).split("[._-]");
            int first = Integer.parseInt(parts[0]);
            return first == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : first;
        } catch (NumberFormatException e) {
            return 6;
        }
    }
}
