// Stand-in for androidx.credentials.CreateCredentialResponse.
package unnamed;

import android.os.Bundle;

public final class CreateResponse {
    public final String type;
    public final Bundle data;

    public CreateResponse(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
