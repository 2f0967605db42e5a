// Stand-in for androidx's pre-API-34 ProviderCreateCredentialRequest bundle reader; not used on API 34 and later.
package unnamed;

import android.os.Bundle;

public final class CreateRequestBundles {
    public static CreateRequestEnvelope fromBundle(Bundle bundle) {
        // Always gives null, whatever the bundle holds, while the androidx reader builds the
        // request from the bundle's fields.
        return null;
    }
}
