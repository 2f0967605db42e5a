/*
 * Immutable holder of the three untyped lists a get response is built from; the lists are stored
 * as given, so later changes by the caller show through.
 */
package unnamed;

import java.util.List;

/** Credential entries, authentication actions and actions of a get response. */
public final class GetCredentialResult {
    public final List entries;
    public final List authenticationActions;
    public final List actions;

    public GetCredentialResult(List entries, List authenticationActions, List actions) {
        this.entries = entries;
        this.authenticationActions = authenticationActions;
        this.actions = actions;
    }
}
