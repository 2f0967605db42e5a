// Stand-in for androidx.credentials.provider.SigningInfoCompat.
package unnamed;

import java.util.Collection;
import java.util.List;

public final class SignatureSet {
    public final List signingCertificateHistory;
    public final Collection apkContentsSigners;
    public final Collection publicKeys;
    public final int schemeVersion;
    public final boolean hasPastSigningCertificates;
    public final boolean hasMultipleSigners;

    public SignatureSet(List signingCertificateHistory, Collection apkContentsSigners, Collection publicKeys,
                        int schemeVersion, boolean hasPastSigningCertificates, boolean hasMultipleSigners) {
        this.signingCertificateHistory = signingCertificateHistory;
        this.apkContentsSigners = apkContentsSigners;
        this.publicKeys = publicKeys;
        this.schemeVersion = schemeVersion;
        this.hasPastSigningCertificates = hasPastSigningCertificates;
        this.hasMultipleSigners = hasMultipleSigners;
    }
}
