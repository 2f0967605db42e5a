// Stand-in for androidx.credentials.provider.BeginGetPublicKeyCredentialOption.
package unnamed;

import android.os.Bundle;

public final class PasskeyEntryId extends EntryId {
    public final String requestJson;

    public PasskeyEntryId(Bundle candidateQueryData, String id, String requestJson) {
        super(id, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", candidateQueryData);
        this.requestJson = requestJson;
    }
}
