// Stand-in for androidx's pre-API-34 ProviderGetCredentialRequest bundle reader; not used on API 34 and later.
package unnamed;

import android.os.Bundle;

public final class GetRequestBundles {
    public static GetRequestEnvelope fromBundle(Bundle bundle) {
        // Always null here, unlike androidx, which rebuilds the request from the bundle.
        return null;
    }
}
