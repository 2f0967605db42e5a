// Stand-in for androidx.credentials.CreatePasswordRequest.
package unnamed;

public final class PasswordRequest extends CredentialRequest {
    /**
     * Nothing checks these fields, while androidx's CreatePasswordRequest rejects an empty
     * password.
     */
    public String username;
    public String password;
}
