/*
 * Wraps one androidx error name; the typed create and get errors append it after their
 * DOM-exception prefix.
 */
package unnamed;

/** A WebAuthn DOMException name in androidx form. */
public final class CredentialErrorType {
    public final String type;

    /** SecurityError. */
    public CredentialErrorType() {
        this("androidx.credentials.TYPE_SECURITY_ERROR");
    }

    public CredentialErrorType(String type) {
        this.type = type;
    }
}
