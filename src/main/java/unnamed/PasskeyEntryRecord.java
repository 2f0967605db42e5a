/*
 * Pins a credential entry record to the public-key credential type string and passes every other
 * argument unchanged to CredentialEntryRecord.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class PasskeyEntryRecord extends CredentialEntryRecord {
    public PasskeyEntryRecord(String title, CharSequence subtitle, String typeLabel, PendingIntent pendingIntent,
                              Icon icon, EntryId entryId) {
        super("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", title, subtitle, typeLabel, pendingIntent, icon, entryId);
    }
}
