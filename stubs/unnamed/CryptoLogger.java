// Stand-in for kotlin-logging's KLogger as the biometric_storage plugin uses it: lazily built messages per level.
package unnamed;

import android.security.keystore.UserNotAuthenticatedException;

import java.security.GeneralSecurityException;

public interface CryptoLogger {
    void trace(MessageSupplier message);

    void warn(LazyMessage message);

    void warnWithCause(GeneralSecurityException cause, MessageSupplier message);

    void debug(MessageSupplier message);

    void error(MessageSupplier message);

    void debugWithCause(UserNotAuthenticatedException cause, AuthMessage message);

    void errorWithCause(Throwable cause, MessageSupplier message);
}
