/*
 * Deferred action that registers a new passkey and answers the pending create-credential request
 * of a CredentialActivity. Calling invoke generates a key pair for the given algorithm, draws a
 * random credential ID, and builds the attestation object and registration JSON through
 * PasskeyUtils. It then queues the key in AutofillStore and, when a session key is set, merges it
 * into the stored passkey list and metadata under the store's lock. Finally it wraps the JSON in a
 * result Intent and finishes the activity, or finishes it with a CreateCredentialError if any step
 * throws.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.garnovel.rootkey.CredentialActivity;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.List;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * The fields hold the inputs captured at construction and invoke only reads them, so every call on
 * one instance creates a fresh key pair and credential ID.
 */
public final class CreatePasskeyAction implements Function0 {
    public final CredentialActivity credentialActivity;
    public final String rpId;
    public final JSONObject requestJson;
    public final String userName;
    public final byte[] userIdBytes;
    public final int algorithm;
    public final JSONObject optionsJson;
    public final VerificationResult keyRequestData;
    public final PasskeyRequest keyHelperOptions;

    public CreatePasskeyAction(int algorithm, PasskeyRequest keyHelperOptions, VerificationResult keyRequestData, CredentialActivity credentialActivity, String rpId, String userName, JSONObject requestJson, JSONObject optionsJson, byte[] userIdBytes) {
        this.credentialActivity = credentialActivity;
        this.rpId = rpId;
        this.requestJson = requestJson;
        this.userName = userName;
        this.userIdBytes = userIdBytes;
        this.algorithm = algorithm;
        this.optionsJson = optionsJson;
        this.keyRequestData = keyRequestData;
        this.keyHelperOptions = keyHelperOptions;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        CredentialActivity credentialActivity = this.credentialActivity;
        String rpId = this.rpId;
        JSONObject requestJson = this.requestJson;
        String userName = this.userName;
        byte[] userIdBytes = this.userIdBytes;
        int algorithm = this.algorithm;
        JSONObject optionsJson = this.optionsJson;
        VerificationResult keyRequestData = this.keyRequestData;
        PasskeyRequest keyHelperOptions = this.keyHelperOptions;
        int defaultState = CredentialActivity.DEFAULT_STATE;
        // rpName comes from the "name" key of requestJson and challenge from the "challenge" key
        // of optionsJson; optString gives an empty string rather than null when a key is absent.
        String rpName = requestJson.optString("name");
        String challenge = optionsJson.optString("challenge");
        byte[] cdhHash = keyHelperOptions.clientDataHash;
        try {
            ValueTriple generateKeyPair = PasskeyUtils.generateKeyPair(algorithm);
            byte[] privateKeyPkcs8 = (byte[]) generateKeyPair.first;
            byte[] publicKeyUncompressed = (byte[]) generateKeyPair.second;
            byte[] publicKeyCose = (byte[]) generateKeyPair.third;
            // Sixteen bytes from SecureRandom form the credential ID, and this same array goes
            // into the registration JSON, the pending entry and the Passkey record, so all three
            // name one credential.
            byte[] credentialId = new byte[16];
            new SecureRandom().nextBytes(credentialId);
            byte[] rpIdHash = PasskeyUtils.buildSignatureBase(rpId, credentialId, publicKeyUncompressed);
            byte[] attestationObject = PasskeyUtils.buildNoneAttestationObject(rpIdHash);
            // The last argument is the first element of the pair that processKeyRequest returns
            // for the "webauthn.create" type, built from the verification data, the challenge and
            // the request's client-data hash.
            String registrationJson = PasskeyUtils.buildAttestationJson(credentialId, rpIdHash, attestationObject, algorithm, publicKeyCose, (byte[]) CredentialActivity.processKeyRequest(keyRequestData, "webauthn.create", challenge, cdhHash).first);
            AutofillStore autofillStore = AutofillStore.INSTANCE;
            // The pending entry is queued whether or not a session key exists, and carries the
            // raw 32-byte private key as Base64.
            autofillStore.enqueuePending(credentialActivity, MapsKt.mapOf(new Pair[]{new Pair("type", "passkey"), new Pair("rp_id", rpId), new Pair("rp_name", rpName), new Pair("user_name", userName), new Pair("user_handle", PasskeyUtils.encodeBase64(userIdBytes)), new Pair("credential_id", PasskeyUtils.encodeBase64(credentialId)), new Pair("private_key", PasskeyUtils.encodeBase64(privateKeyPkcs8)), new Pair("algorithm", String.valueOf(algorithm))}));
            // Record for the persisted list, holding the same IDs, key bytes and algorithm as the
            // queued entry.
            Passkey localStoredKey = new Passkey("", rpId, userName, userIdBytes, credentialId, privateKeyPkcs8, algorithm);
            // Locking AutofillStore.INSTANCE makes the sessionKey read and the load, merge and
            // save sequence one step for any code that locks the same object, so two registrations
            // passing through here cannot interleave their saves.
            synchronized (autofillStore) {
                byte[] sessionKey = AutofillStore.sessionKey;
                if (sessionKey != null) {
                    Collection loadPasskeys = AutofillStore.loadPasskeys(credentialActivity, sessionKey);
                    // A null load result is treated as an empty list, so the very first passkey is
                    // still saved.
                    if (loadPasskeys == null) {
                        loadPasskeys = EmptyList.INSTANCE;
                    }
                    java.util.ArrayList newList = ListUtils.combine(localStoredKey, loadPasskeys);
                    AutofillStore.savePasskeys(credentialActivity, sessionKey, newList);
                    // Metadata is rewritten from the current snapshot and the new list so it
                    // matches the passkeys just saved; with no snapshot an empty list is used.
                    List loadedSnapshot = AutofillStore.loadSnapshot(credentialActivity, sessionKey);
                    if (loadedSnapshot == null) {
                        loadedSnapshot = EmptyList.INSTANCE;
                    }
                    AutofillStore.saveMeta(credentialActivity, loadedSnapshot, newList);
                }
            }
            Intent resultData = new Intent();
            Bundle responseBundle = new Bundle();
            String key = "androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON";
            responseBundle.putString(key, registrationJson);
            CreateResponse pkc = new CreateResponse("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", responseBundle);
            // The registration response must be non-empty, well-formed JSON
            boolean isValidJson = registrationJson.length() != 0;
            if (isValidJson) {
                try {
                    new JSONObject(registrationJson);
                } catch (Exception unused) {
                    isValidJson = false;
                }
            }
            if (!isValidJson) {
                throw new IllegalArgumentException("registrationResponseJson must not be empty, and must be a valid JSON".toString());
            }
            // From API level 34 the response goes through ProviderIntentsApi34; on older levels
            // the same response bundle is nested under the androidx provider extras with its type
            // set to public-key credential.
            if (Build.VERSION.SDK_INT >= 34) {
                ProviderIntentsApi34.setCreateResponse(resultData, pkc);
            } else {
                Bundle bundle2 = new Bundle();
                bundle2.putString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_RESPONSE_TYPE", "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL");
                bundle2.putBundle("androidx.credentials.provider.extra.CREATE_CREDENTIAL_REQUEST_DATA", responseBundle);
                resultData.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE", bundle2);
            }
            credentialActivity.setResultAndFinish(resultData);
            return Unit.INSTANCE;
        } catch (Exception exception) {
            String message = exception.getMessage();
            credentialActivity.finishCreateCredential(new CreateCredentialError(message));
            return Unit.INSTANCE;
        }
    }
}
