// Stands in for the remaining SecurityHelper pieces under their R8 names: firebase-encoders' EncoderConfig, the androidx.credentials create request, and two unidentified holders.
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** firebase-encoders EncoderRegistry: pairs a message class with its encoder. */
interface k50 {
    k50 registerEncoder(Class type, Object encoder);
}

/** firebase-encoders Configurator. */
interface n10 {
    void configure(k50 registry);
}

/** androidx.credentials CreatePublicKeyCredentialRequest as the provider receives it. */
final class kw {
    final String requestJson;
    final byte[] clientDataHash;
    final boolean autoSelectAllowed;
    final boolean preferImmediatelyAvailable;
    final ic2 user;
    final Bundle credentialData;
    final Bundle candidateQueryData;
    final boolean conditional;

    kw(String requestJson, byte[] clientDataHash, boolean autoSelectAllowed, boolean preferImmediatelyAvailable,
            ic2 user, Bundle credentialData, Bundle candidateQueryData, boolean conditional) {
        this.requestJson = requestJson;
        this.clientDataHash = clientDataHash;
        this.autoSelectAllowed = autoSelectAllowed;
        this.preferImmediatelyAvailable = preferImmediatelyAvailable;
        this.user = user;
        this.credentialData = credentialData;
        this.candidateQueryData = candidateQueryData;
        this.conditional = conditional;
    }
}

/** androidx.credentials CreateCredentialRequest.DisplayInfo: the user the credential is for. */
final class ic2 {
    final String name;

    ic2(String name) {
        this.name = name;
    }
}

/** Reads DisplayInfo from a request bundle; a bundle without it is rejected. */
final class t23 {
    static ic2 a(Bundle bundle) {
        Bundle info = bundle.getBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO");
        CharSequence userId = info == null ? null : info.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_ID");
        if (userId == null) {
            throw new IllegalArgumentException("The bundle holds no request display info");
        }
        return new ic2(userId.toString());
    }
}

/** androidx.credentials FrameworkClassParsingException. */
final class rg0 extends Exception {
    rg0() {
        super("malformed credential request bundle");
    }
}

/** The one shared value of SecurityHelper.getSharedInstance, made from the application context. */
final class c30 {
    static c30 k;
    final Object a;

    c30(Object appContext) {
        a = appContext;
    }
}

final class dv {
    static Object a(Context context) {
        return context.getApplicationContext();
    }
}

/** CameraX's UnsupportedUseCase result: a bound use case no feature group accepts. */
final class j80 extends GroupResolution {
    final BoundUseCase a;

    j80(BoundUseCase useCase) {
        a = useCase;
    }
}
