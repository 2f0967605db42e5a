/*
 * Create-side credential errors with platform create-exception types: no arguments means
 * cancelled, a message means unknown, and subclasses pass their own type string.
 */
package unnamed;

import android.credentials.CreateCredentialException;

public class CreateCredentialError extends CredentialError {
    /** The user cancelled. */
    public CreateCredentialError() {
        super(CreateCredentialException.TYPE_USER_CANCELED, null);
    }

    public CreateCredentialError(String message) {
        super(CreateCredentialException.TYPE_UNKNOWN, message);
    }

    protected CreateCredentialError(String type, CharSequence message) {
        super(type, message);
    }
}
