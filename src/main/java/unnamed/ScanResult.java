/*
 * Mutable holder for the first username and password field ids and values, plus the caller's web
 * domain and package; fields that are never set stay null.
 */
package unnamed;

import android.view.autofill.AutofillId;

/** What a scan of an AssistStructure found: the first username and password fields and the caller. */
public final class ScanResult {
    public AutofillId usernameId;
    public AutofillId passwordId;
    public String usernameValue;
    public String passwordValue;
    public String webDomain;
    public String packageName;
}
