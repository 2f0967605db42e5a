// Stand-in for androidx.credentials.CreateCustomCredentialRequest: a type the provider does not handle.
package unnamed;

import android.os.Bundle;

public final class UnknownRequest extends CredentialRequest {
    public final String type;
    public final Bundle data;

    public UnknownRequest(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
