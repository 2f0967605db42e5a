// Stand-in for androidx.credentials.provider.BeginGetPasswordOption.
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class PasswordEntryId extends EntryId {
    public final Set allowedUserIds;

    public PasswordEntryId(Set allowedUserIds, Bundle candidateQueryData, String id) {
        super(id, "android.credentials.TYPE_PASSWORD_CREDENTIAL", candidateQueryData);
        this.allowedUserIds = allowedUserIds;
    }
}
