// Stand-in for androidx.credentials.GetPublicKeyCredentialOption.
package unnamed;

public final class PasskeyGetOption {
    public final String requestJson;
    public final byte[] clientDataHash;

    public PasskeyGetOption(String requestJson, byte[] clientDataHash) {
        // requestJson is not checked here, while androidx's GetPublicKeyCredentialOption rejects
        // one that is not valid JSON.
        this.requestJson = requestJson;
        this.clientDataHash = clientDataHash;
    }
}
