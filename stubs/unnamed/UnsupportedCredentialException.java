// Stand-in for androidx.credentials.exceptions.CreateCredentialUnsupportedException.
package unnamed;

public final class UnsupportedCredentialException extends Exception {
    public UnsupportedCredentialException(String message) {
        super(message);
    }

    public String getType() {
        return "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION";
    }
}
