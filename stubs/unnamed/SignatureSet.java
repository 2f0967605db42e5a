// Stand-in for androidx.credentials.provider.SigningInfoCompat.
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * Arguments are dropped here, while androidx's SigningInfoCompat keeps them for its getters.
 */
public final class SignatureSet {
    /** The app reads nothing back: the caller's certificates are taken from SigningInfo itself. */
    public SignatureSet(List signingCertificateHistory, Collection apkContentsSigners, Collection publicKeys,
                        int schemeVersion, boolean hasPastSigningCertificates, boolean hasMultipleSigners) {
    }
}
