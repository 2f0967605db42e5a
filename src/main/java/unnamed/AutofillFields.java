/*
 * Immutable pair of the view ids a fill targets; a null id marks a field that is absent from the
 * screen.
 */
package unnamed;

import android.view.autofill.AutofillId;

/** The username and password fields found on a screen; either may be null. */
public final class AutofillFields {
    public final AutofillId usernameId;
    public final AutofillId passwordId;

    public AutofillFields(AutofillId usernameId, AutofillId passwordId) {
        this.usernameId = usernameId;
        this.passwordId = passwordId;
    }
}
