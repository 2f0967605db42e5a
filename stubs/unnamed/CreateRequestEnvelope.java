// Stand-in for androidx.credentials.provider.ProviderCreateCredentialRequest.
package unnamed;

public final class CreateRequestEnvelope {
    public final CredentialRequest request;
    public final CallingAppInfo2 callingApp;

    public CreateRequestEnvelope(CredentialRequest request, CallingAppInfo2 callingApp) {
        this.request = request;
        this.callingApp = callingApp;
    }
}
