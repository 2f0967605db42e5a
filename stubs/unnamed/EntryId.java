// Stand-in for androidx.credentials.provider.BeginGetCredentialOption: one option of a get request.
package unnamed;

import android.os.Bundle;

public abstract class EntryId {
    public final String value;
    public final String type;
    public final Bundle candidateQueryData;

    protected EntryId(String value, String type, Bundle candidateQueryData) {
        this.value = value;
        this.type = type;
        this.candidateQueryData = candidateQueryData;
    }
}
