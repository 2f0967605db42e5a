/*
 * Get-side twin of the typed create error: a fixed DOM-exception prefix, a slash, and then the
 * androidx name.
 */
package unnamed;

public final class GetCredentialTypedError extends GetCredentialError {
    public GetCredentialTypedError(CredentialErrorType errorType, String message) {
        super("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + errorType.type, message);
    }
}
