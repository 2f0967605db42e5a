/*
 * Immutable pair of the label a user sees and the pending intent fired when that action is chosen.
 */
package unnamed;

import android.app.PendingIntent;

/** An action of a get response, such as opening the app. */
public final class ActionEntry {
    public final CharSequence title;
    public final PendingIntent pendingIntent;

    public ActionEntry(CharSequence title, PendingIntent pendingIntent) {
        this.title = title;
        this.pendingIntent = pendingIntent;
    }
}
