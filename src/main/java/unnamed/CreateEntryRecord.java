/*
 * Immutable bundle of what one create-flow account entry shows and fires: the account name, the
 * intent launched on selection, an optional note and the map credentialCountInformation.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.LinkedHashMap;

/** The account entry of a create response. */
public final class CreateEntryRecord {
    public final String accountName;
    public final PendingIntent pendingIntent;
    public final CharSequence note;
    /**
     * The caller's map is kept as given, not copied, so later changes to it show through here.
     */
    public final LinkedHashMap credentialCountInformation;

    public CreateEntryRecord(String accountName, PendingIntent pendingIntent, CharSequence note,
                             LinkedHashMap credentialCountInformation) {
        this.accountName = accountName;
        this.pendingIntent = pendingIntent;
        this.note = note;
        this.credentialCountInformation = credentialCountInformation;
    }
}
