// Stand-in for kotlin-logging's KLogger over java.util.logging: lazily built messages per level.
package unnamed;

import android.security.keystore.UserNotAuthenticatedException;

import java.security.GeneralSecurityException;

public interface LevelLogger {
    void trace(LogMessage message);

    void warn(WarningMessage message);

    void warnWithCause(GeneralSecurityException cause, LogMessage message);

    void debug(LogMessage message);

    void error(LogMessage message);

    void debugWithCause(UserNotAuthenticatedException cause, KeyAccessMessage message);

    void errorWithCause(Throwable cause, LogMessage message);
}
