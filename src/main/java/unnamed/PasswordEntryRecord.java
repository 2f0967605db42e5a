/*
 * Pins a credential entry record to the password credential type; ResponseMapper checks for this
 * subclass to choose the password slice builder.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class PasswordEntryRecord extends CredentialEntryRecord {
    public PasswordEntryRecord(String title, CharSequence subtitle, String typeLabel, PendingIntent pendingIntent,
                               Icon icon, EntryId entryId) {
        super("android.credentials.TYPE_PASSWORD_CREDENTIAL", title, subtitle, typeLabel, pendingIntent, icon, entryId);
    }
}
