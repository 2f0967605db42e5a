// Stands in for the remaining SecurityHelper pieces: firebase-encoders' EncoderConfig, the androidx.credentials create request, the shared application context and CameraX's unsupported use case.
package unnamed;

import android.content.Context;
import android.os.Bundle;

/** firebase-encoders EncoderConfig: pairs a message class with its encoder. */
interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, Object encoder);
}

/** firebase-encoders Configurator. */
interface Configurator {
    void configure(EncoderConfig registry);
}

/** androidx.credentials CreatePublicKeyCredentialRequest as the provider receives it. */
final class CreatePublicKeyCredentialRequest {
    final String requestJson;
    final byte[] clientDataHash;
    final boolean autoSelectAllowed;
    final boolean preferImmediatelyAvailable;
    final DisplayInfo user;
    final Bundle credentialData;
    final Bundle candidateQueryData;
    final boolean conditional;

    CreatePublicKeyCredentialRequest(String requestJson, byte[] clientDataHash, boolean autoSelectAllowed, boolean preferImmediatelyAvailable,
            DisplayInfo user, Bundle credentialData, Bundle candidateQueryData, boolean conditional) {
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
final class DisplayInfo {
    /**
     * Only the user id is kept, under this name, while androidx's DisplayInfo also carries the
     * user's display name and a preferred default provider.
     */
    final String name;

    DisplayInfo(String name) {
        this.name = name;
    }
}

/** Reads DisplayInfo from a request bundle; a bundle without it is rejected. */
final class DisplayInfoFactory {
    static DisplayInfo createFrom(Bundle bundle) {
        Bundle info = bundle.getBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO");
        CharSequence userId = info == null ? null : info.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_ID");
        if (userId == null) {
            throw new IllegalArgumentException("The bundle holds no request display info");
        }
        return new DisplayInfo(userId.toString());
    }
}

/** androidx.credentials FrameworkClassParsingException. */
final class FrameworkClassParsingException extends Exception {
    FrameworkClassParsingException() {
        super("malformed credential request bundle");
    }
}

/** The one shared value of SecurityHelper.getSharedInstance, made from the application context. */
final class SharedAppContext {
    static SharedAppContext instance;
    final Object appContext;

    SharedAppContext(Object appContext) {
        this.appContext = appContext;
    }
}

/** The application context of a context. */
final class ApplicationContexts {
    static Object of(Context context) {
        return context.getApplicationContext();
    }
}

/** CameraX's UnsupportedUseCase result: a bound use case no feature group accepts. */
final class UnsupportedUseCase extends GroupResolution {
    final BoundUseCase useCase;

    UnsupportedUseCase(BoundUseCase useCase) {
        this.useCase = useCase;
    }
}
