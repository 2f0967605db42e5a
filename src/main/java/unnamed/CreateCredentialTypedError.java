/*
 * Create error whose type is a fixed DOM-exception prefix, a slash, and then the given androidx
 * name.
 */
package unnamed;

public final class CreateCredentialTypedError extends CreateCredentialError {
    public CreateCredentialTypedError(CredentialErrorType errorType, String message) {
        super("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + errorType.type, message);
    }
}
