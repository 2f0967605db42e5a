// Stand-in for androidx.credentials.provider.BeginGetCustomCredentialOption.
package unnamed;

import android.os.Bundle;

public final class UnknownEntryId extends EntryId {
    /**
     * Takes the bundle first, unlike the library's (id, type, bundle) order.
     */
    public UnknownEntryId(Bundle candidateQueryData, String id, String type) {
        super(id, type, candidateQueryData);
    }
}
