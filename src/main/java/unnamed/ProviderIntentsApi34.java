/*
 * Links the API 34 provider-activity intent extras to the app's own request and response types.
 * The retrieve methods read the platform GetCredentialRequest or CreateCredentialRequest and turn
 * it into an envelope of parsed options plus caller info. They return null when the extra or a
 * required field is absent. The set methods write a response or an exception into the result
 * intent. Types are matched by exact string equality with the credential type constants.
 */
package unnamed;

import android.content.Intent;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateCredentialRequest;
import android.service.credentials.CredentialProviderService;
import android.service.credentials.GetCredentialRequest;

import java.util.ArrayList;
import java.util.List;

/** Reads the platform request extras of a provider activity and writes its response or exception extras (API 34+). */
public final class ProviderIntentsApi34 {
    private ProviderIntentsApi34() {
    }

    public static GetRequestEnvelope retrieveGetRequest(Intent intent) {
        GetCredentialRequest request = intent.getParcelableExtra(
                CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST, GetCredentialRequest.class);
        // An absent request extra yields null rather than an empty envelope, so callers must check
        // before use.
        if (request == null) return null;
        List<Object> options = new ArrayList<>();
        for (CredentialOption option : request.getCredentialOptions()) {
            Bundle data = option.getCredentialRetrievalData();
            // Passkey options become PasskeyGetOption holding the request JSON and the client data
            // hash, either of which is null when its bundle key is absent. Other options stay as
            // platform CredentialOption objects, so the list mixes both kinds.
            if ("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL".equals(option.getType())) {
                options.add(new PasskeyGetOption(data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON"),
                        data.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH")));
            } else {
                options.add(option);
            }
        }
        return new GetRequestEnvelope(options, callingApp(request.getCallingAppInfo()));
    }

    public static CreateRequestEnvelope retrieveCreateRequest(Intent intent) {
        CreateCredentialRequest request = intent.getParcelableExtra(
                CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST, CreateCredentialRequest.class);
        if (request == null) return null;
        Bundle data = request.getData();
        CredentialRequest parsed;
        if ("android.credentials.TYPE_PASSWORD_CREDENTIAL".equals(request.getType())) {
            PasswordRequest pw = new PasswordRequest();
            pw.username = data.getString("androidx.credentials.BUNDLE_KEY_ID");
            pw.password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD");
            // A password request needs both the id and the password; if either is absent, the
            // whole request comes back as null.
            if (pw.username == null || pw.password == null) return null;
            parsed = pw;
        } else if ("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL".equals(request.getType())) {
            PasskeyRequest pk = new PasskeyRequest();
            pk.requestJson = data.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
            pk.clientDataHash = data.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
            // Only the request JSON is required for a passkey; the client data hash may stay null.
            if (pk.requestJson == null) return null;
            parsed = pk;
        } else {
            // Other types keep their raw type and bundle rather than being rejected.
            parsed = new UnknownRequest(request.getType(), data);
        }
        return new CreateRequestEnvelope(parsed, callingApp(request.getCallingAppInfo()));
    }

    private static CallingAppInfo2 callingApp(CallingAppInfo info) {
        // The signing info is kept twice: once mapped through SigningInfoMapper and once as the
        // original platform object.
        return new CallingAppInfo2(info.getPackageName(), info.getOrigin(),
                SigningInfoMapper.fromSigningInfo(info.getSigningInfo()), info.getSigningInfo());
    }

    /** r.target is the TypedCredential to return. */
    public static void setGetResponse(Intent intent, MultiTypeAdapter r) {
        // The cast throws ClassCastException unless target is a TypedCredential; its type and data
        // bundle become the platform Credential.
        TypedCredential credential = (TypedCredential) r.target;
        intent.putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE,
                new GetCredentialResponse(new android.credentials.Credential(credential.type, credential.data)));
    }

    public static void setCreateResponse(Intent intent, CreateResponse response) {
        intent.putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE,
                new CreateCredentialResponse(response.data));
    }

    public static void setGetException(Intent intent, CredentialError error) {
        intent.putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_EXCEPTION,
                new GetCredentialException(error.getType(), text(error)));
    }

    public static void setCreateException(Intent intent, CredentialError error) {
        intent.putExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_EXCEPTION,
                new CreateCredentialException(error.getType(), text(error)));
    }

    /**
     * Turns the error's CharSequence message into a String, keeping null as null so the platform
     * exception gets no message.
     */
    private static String text(CredentialError error) {
        return error.message == null ? null : error.message.toString();
    }
}
