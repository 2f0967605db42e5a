/*
 * Abstract base for get-response entries; subclasses supply the type, labels, intent, icon and id,
 * and the constructor derives two fields itself rather than taking them.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

/** One credential offered in a get response, before it becomes a slice. */
public abstract class CredentialEntryRecord {
    public final String type;
    public final String userName;
    public final CharSequence credentialTypeDisplayName;
    public final String typeDisplayName;
    public final PendingIntent pendingIntent;
    public final Icon icon;
    public final EntryId entryId;
    public final CharSequence deduplicationId;
    public final boolean autoSelectFromOption;

    protected CredentialEntryRecord(String type, String title, CharSequence subtitle, String typeLabel,
                                    PendingIntent pendingIntent, Icon icon, EntryId entryId) {
        this.type = type;
        // Note the mapping: title is stored as userName, subtitle as credentialTypeDisplayName and
        // typeLabel as typeDisplayName.
        this.userName = title;
        this.credentialTypeDisplayName = subtitle;
        this.typeDisplayName = typeLabel;
        this.pendingIntent = pendingIntent;
        this.icon = icon;
        this.entryId = entryId;
        // No deduplication id is set here, so every entry carries null.
        this.deduplicationId = null;
        // Auto-select is on only when the candidate query bundle exists and its flag is true; a
        // missing bundle or key gives false.
        this.autoSelectFromOption = entryId.candidateQueryData != null
                && entryId.candidateQueryData.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
    }
}
