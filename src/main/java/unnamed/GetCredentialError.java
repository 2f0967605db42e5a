/*
 * Get-side credential errors: a numeric code picks between the platform no-credential and
 * user-cancelled types, and the two-argument form passes any type through.
 */
package unnamed;

import android.credentials.GetCredentialException;

public class GetCredentialError extends CredentialError {
    /** 0 = the user cancelled, 2 = no such credential. */
    public GetCredentialError(int code) {
        // Any code other than 2, not only 0, maps to cancelled.
        super(code == 2 ? GetCredentialException.TYPE_NO_CREDENTIAL : GetCredentialException.TYPE_USER_CANCELED, null);
    }

    public GetCredentialError(String type, CharSequence message) {
        super(type, message);
    }
}
