// Stand-in for androidx.credentials.provider.SigningInfoCompat.fromSigningInfo.
package unnamed;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SigningInfoMapper {
    public static SignatureSet toSignatureSet(SigningInfo info) {
        return fromSigningInfo(info);
    }

    public static SignatureSet fromSigningInfo(SigningInfo info) {
        // Unlike the library, this stub always leaves public keys empty and scheme version 0.
        return new SignatureSet(list(info.getSigningCertificateHistory()), list(info.getApkContentsSigners()),
                Collections.emptySet(), 0, info.hasPastSigningCertificates(), info.hasMultipleSigners());
    }

    private static List list(Signature[] signatures) {
        return signatures == null ? Collections.emptyList() : Arrays.asList(signatures);
    }
}
