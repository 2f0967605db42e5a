// Stand-in for androidx.credentials.CreatePublicKeyCredentialRequest.
package unnamed;

public final class PasskeyRequest extends CredentialRequest {
    /**
     * Nothing checks requestJson here, while androidx's constructor rejects text that is not valid
     * JSON.
     */
    public String requestJson;
    public byte[] clientDataHash;
}
