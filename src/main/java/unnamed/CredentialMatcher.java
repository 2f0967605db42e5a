/*
 * Thin static entry points: findMatchingRp returns the host as the relying party when it is
 * non-empty, and filterEntries hands its arguments unchanged to FillPlanner.buildCredentials.
 */
package unnamed;

import java.util.List;
import java.util.Set;

/** Which saved logins a credential caller is offered. */
public final class CredentialMatcher {
    private CredentialMatcher() {
    }

    /** The web domain a caller stands for; host comes from a privileged browser's verified origin. */
    public static String findMatchingRp(String packageName, String host, String signatureHash) {
        // An empty host counts as none, so callers get null rather than "".
        return host == null || host.isEmpty() ? null : host;
    }

    public static List filterEntries(List logins, AutofillSite site, Set storedUsernames, String storedSignature) {
        return FillPlanner.buildCredentials(logins, site, storedUsernames, storedSignature);
    }
}
