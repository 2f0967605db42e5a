/*
 * Immutable holder of the two untyped lists read from the metadata; both are kept by reference,
 * not copied.
 */
package unnamed;

import java.util.List;

/** The contents of meta.enc: passkey infos and logins without passwords. */
public class AutofillMeta {
    public final List passkeys;
    public final List logins;

    public AutofillMeta(List passkeys, List logins) {
        this.passkeys = passkeys;
        this.logins = logins;
    }
}
