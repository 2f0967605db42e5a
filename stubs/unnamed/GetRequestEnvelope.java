// Stand-in for androidx.credentials.provider.ProviderGetCredentialRequest.
package unnamed;

import java.util.List;

public final class GetRequestEnvelope {
    public final List options;
    public final CallingAppInfo2 callingApp;

    public GetRequestEnvelope(List options, CallingAppInfo2 callingApp) {
        this.options = options;
        this.callingApp = callingApp;
    }
}
