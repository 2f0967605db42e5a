// Stand-in for kotlin-logging's Level.
package unnamed;

public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, OFF
}
