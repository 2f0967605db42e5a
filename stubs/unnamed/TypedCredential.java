// Stand-in for androidx.credentials.Credential: a type and its data bundle.
package unnamed;

import android.os.Bundle;

public final class TypedCredential {
    public final String type;
    public final Bundle data;

    public TypedCredential(String type, Bundle data) {
        this.type = type;
        this.data = data;
    }
}
