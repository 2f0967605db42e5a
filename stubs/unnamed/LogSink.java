// Stand-in for the slf4j-style Logger that kotlin-logging writes to (the marker argument may be null).
package unnamed;

public interface LogSink {
    boolean isTraceEnabled(Object marker);

    boolean isDebugEnabled(Object marker);

    boolean isInfoEnabled(Object marker);

    boolean isWarnEnabled(Object marker);

    boolean isErrorEnabled(Object marker);

    void trace(Object marker, String message, Throwable cause);

    void debug(Object marker, String message, Throwable cause);

    void info(Object marker, String message, Throwable cause);

    void warn(Object marker, String message, Throwable cause);

    void error(Object marker, String message, Throwable cause);
}
