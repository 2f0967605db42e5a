/*
 * Serves credential-provider requests, choosing by the "rk_cred_mode" extra between returning a
 * stored password, asserting a stored passkey, queuing a new password and creating a passkey. Each
 * handler reads the platform request (through ProviderIntentsApi34 on API 34 and up, otherwise by
 * parsing a bundle extra), checks it step by step and either ends the activity with a result
 * intent or hands the checked data to a task on a new thread. Every failure path goes through
 * finishGetCredential or finishCreateCredential, which fill in a default error when given null and
 * then call setResultAndFinish. When the mode is missing or unknown, or a password lookup has
 * neither a session key snapshot nor a biometric cipher, setupButtons shows three buttons whose
 * listeners take over instead of finishing.
 */
package cn.garnovel.rootkey;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricManager.Authenticators;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BiometricHelper;
import unnamed.AutofillStore;
import unnamed.BaseActivity;
import unnamed.BiometricManagerCompat;
import unnamed.CallingAppInfo2;
import unnamed.CipherCryptoObject;
import unnamed.CreateCredentialError;
import unnamed.CreateCredentialTypedError;
import unnamed.CreateRequestBundles;
import unnamed.CreateRequestEnvelope;
import unnamed.CreateResponse;
import unnamed.Credential;
import unnamed.CredentialButtonListener;
import unnamed.CredentialError;
import unnamed.CredentialErrorType;
import unnamed.CredentialFlowTask;
import unnamed.ErrorResult;
import unnamed.GetCredentialError;
import unnamed.GetCredentialTypedError;
import unnamed.GetRequestBundles;
import unnamed.GetRequestEnvelope;
import unnamed.HashResult;
import unnamed.IntRange2;
import unnamed.IntRanges;
import unnamed.AutofillMeta;
import unnamed.BrowserAllowlist;
import unnamed.Log2;
import unnamed.MainExecutors;
import unnamed.MultiTypeAdapter;
import unnamed.OriginCheckTask;
import unnamed.PasskeyGetOption;
import unnamed.PasskeyRequest;
import unnamed.PasskeyRequestTask;
import unnamed.PasskeyUtils;
import unnamed.PasswordRequest;
import unnamed.PromptInfoBuilder;
import unnamed.PromptCallback;
import unnamed.ProviderIntentsApi34;
import unnamed.CipherCallback;
import unnamed.PasskeyInfo;
import unnamed.SuccessResult;
import unnamed.TypedCredential;
import unnamed.UnlockCallback;
import unnamed.Branches;
import unnamed.ValuePair;
import unnamed.VerificationResult;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Activity serving one credential request per launch; the result is always set with RESULT_OK, so
 * success and failure differ only in the extras of the result intent.
 */
public final class CredentialActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;

    // -----------------------------------------------------------------------
    // Entry point
    // -----------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credential);

        // The create form starts hidden in every mode; no handler shown here makes it visible
        // again.
        findViewById(R.id.create_form).setVisibility(View.GONE);

        // Every matched case returns, so setupButtons runs only when the extra is null or holds a
        // value not listed here.
        String mode = getIntent().getStringExtra("rk_cred_mode");
        if (mode != null) {
            switch (mode) {
                case "get_password":  handleGetPassword();  return;
                case "get_passkey":   handleGetPasskey();   return;
                case "create_password": handleCreatePassword(); return;
                case "create_passkey":
                    try {
                        // handleCreatePasskey declares JSONException, for example from a
                        // pubKeyCredParams element that is not an object; sneakyThrow rethrows it
                        // unchanged so onCreate need not declare it, and it still ends onCreate
                        // abnormally.
                        handleCreatePasskey();
                    } catch (JSONException e) {
                        throw CredentialActivity.<RuntimeException>sneakyThrow(e);
                    }
                    return;
            }
        }
        // Fallback (no recognised mode extra)
        setupButtons();
    }

    // -----------------------------------------------------------------------
    // Get password
    // -----------------------------------------------------------------------

    private void handleGetPassword() {
        String itemId = getIntent().getStringExtra("rk_item_id");
        // finishGetCredential turns null into an error of type TYPE_UNKNOWN.
        if (itemId == null) { finishGetCredential(null); return; }

        // A static session key lets a lookup skip the prompt: if the snapshot decrypts with it,
        // the lookup is answered at once; a null key or a null snapshot falls through to the
        // biometric path.
        byte[] sessionKey = AutofillStore.sessionKey;
        if (sessionKey != null) {
            var entries = AutofillStore.loadSnapshot(this, sessionKey);
            if (entries != null) {
                completePasswordLookup(this, itemId, entries);
                return;
            }
        }

        Cipher c = AutofillStore.getBioDecryptCipher(this);
        // No cipher from the store means no prompt can be bound to a key, so the manual buttons
        // are offered and the activity stays open.
        if (c == null) { setupButtons(); return; }

        String title = getString(R.string.unlock_title);
        // The prompt is bound to this cipher, and the UnlockCallback is built with this activity
        // and the item id so the lookup can continue after authentication.
        authenticateCipher(c, title, new UnlockCallback(3, this, itemId));
    }

    // -----------------------------------------------------------------------
    // Get passkey
    // -----------------------------------------------------------------------

    private void handleGetPasskey() {
        Intent intent = getIntent();
        GetRequestEnvelope request;
        // Below API 34 the request is parsed from the raw bundle extra; a missing extra or any
        // parsing exception leaves request null and ends with an unknown error.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            request = ProviderIntentsApi34.retrieveGetRequest(intent);
        } else {
            request = null;
            try {
                var bd = intent.getBundleExtra("android.service.credentials.extra.GET_CREDENTIAL_REQUEST");
                if (bd != null) {
                    request = GetRequestBundles.fromBundle(bd);
                }
            } catch (Exception ignored) {}
        }
        if (request == null) { finishGetCredential(null); return; }

        ArrayList<Object> passkeyOptions = new ArrayList<>();
        // Only options of type PasskeyGetOption are kept, and only the first of them is used; the
        // rest are ignored.
        for (Object candidate : (List) request.options) {
            if (candidate instanceof PasskeyGetOption) {
                passkeyOptions.add(candidate);
            }
        }
        PasskeyGetOption option = (PasskeyGetOption) CollectionsKt.firstOrNull(passkeyOptions);
        if (option == null) { finishGetCredential(null); return; }

        JSONObject reqJson;
        try {
            // Malformed request JSON is caught and becomes null, which ends the request with an
            // unknown error.
            reqJson = new JSONObject(option.requestJson);
        } catch (Throwable ignored) {
            reqJson = null;
        }
        if (reqJson == null) { finishGetCredential(null); return; }
        final JSONObject options = reqJson;

        String credId = getIntent().getStringExtra("rk_cred_id");
        if (credId == null) { finishGetCredential(null); return; }

        // The id from the intent is decoded and compared byte for byte with each stored
        // credentialId; the first match wins, and no metadata or no match ends with an unknown
        // error.
        final byte[] cidBytes = PasskeyUtils.decodeBase64Any(credId);
        AutofillMeta meta = AutofillStore.loadMeta(this);
        PasskeyInfo rk = null;
        if (meta != null) {
            for (Object candidate : meta.passkeys) {
                PasskeyInfo e = (PasskeyInfo) candidate;
                if (Arrays.equals(e.credentialId, cidBytes)) {
                    rk = e;
                    break;
                }
            }
        }
        final PasskeyInfo rk0 = rk;
        if (rk0 == null) { finishGetCredential(null); return; }

        String storedRpId = rk0.rpId;
        String rpId;
        try {
            // optString yields an empty string for a missing key, so a missing or blank rpId in
            // the request falls back to the stored one.
            String json = options.optString("rpId");
            var given = !StringsKt.isBlank(json)
                    ? json : null;
            rpId = given != null ? given : storedRpId;
        } catch (Throwable ignored) {
            rpId = storedRpId;
        }
        // The check ignores case: a request rpId of "Example.COM" passes against a stored
        // "example.com", while "other.com" ends with an "rpId mismatch" typed error.
        if (!StringsKt.equals(rpId, storedRpId, true)) {
            finishGetCredential(new GetCredentialTypedError(new CredentialErrorType(), "rpId mismatch"));
            return;
        }

        CallingAppInfo2 caller = (CallingAppInfo2) request.callingApp;
        // The flow task carries the checked rpId, decoded credential id, parsed options and the
        // chosen option; it is not run here but handed to the origin check below.
        CredentialFlowTask task = new CredentialFlowTask(
                        this,
                        rpId,
                        cidBytes,
                        options,
                        option,
                        1);
        // The origin check with the caller, rpId and flow task runs on a new thread rather than
        // the UI thread.
        new Thread(new OriginCheckTask(this, caller, rpId, task, 2))
                .start();
    }

    // -----------------------------------------------------------------------
    // Create password
    // -----------------------------------------------------------------------

    private void handleCreatePassword() {
        Intent intent = getIntent();
        Object requestOrNull;
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            requestOrNull = ProviderIntentsApi34.retrieveCreateRequest(intent);
        } else {
            requestOrNull = null;
            try {
                var bd = intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST");
                if (bd != null) {
                    requestOrNull = CreateRequestBundles.fromBundle(bd);
                }
            } catch (Exception ignored) {}
        }
        // Request extraction matches handleCreatePasskey; a failure leaves null and ends with a
        // create error.
        CreateRequestEnvelope request = (CreateRequestEnvelope) requestOrNull;
        if (request == null) { finishCreateCredential(null); return; }

        // Only password requests are handled here; any other request type ends with a create
        // error.
        PasswordRequest passwordReq = request.request instanceof PasswordRequest ? (PasswordRequest) request.request : null;
        if (passwordReq == null) { finishCreateCredential(null); return; }

        String user = passwordReq.username;
        String pass  = passwordReq.password;
        CallingAppInfo2 caller = request.callingApp;

        // A non-null origin on the caller marks a browser request; otherwise the entry is keyed to
        // the calling package.
        boolean isBrowser = caller.origin != null;
        String callingPkg = caller.packageName;
        String domain = null;
        if (isBrowser) {
            String origin = null;
            try {
                // The privileged browser list is read from assets and passed to getOrigin; any
                // failure there leaves origin null and the request is stored as an app entry.
                String privileged = readPrivilegedBrowsers();
                origin = caller.getOrigin(privileged);
            } catch (Throwable ignored) {}
            if (origin != null) {
                try {
                    String host = new URL(origin).getHost();
                    if (host.length() > 0) domain = host;
                } catch (Exception ignored) {}
            }
        }

        Map<String, String> pending;
        // Browser entries use the host as both service and title.
        if (domain != null) {
            pending = MapsKt.mapOf(
                    new Pair("username", user),
                    new Pair("password", pass),
                    new Pair("service", domain),
                    new Pair("title", domain)
            );
        } else {
            String androidId = "androidapp://".concat(callingPkg);
            Set<String> known = BrowserAllowlist.packages;
            String title = callingPkg;
            try {
                // The title starts as the package name and is replaced by the app label only when
                // the package lookup succeeds.
                var ap = getPackageManager().getApplicationInfo(callingPkg, 0);
                title = getPackageManager().getApplicationLabel(ap).toString();
            } catch (Exception ignored) {}
            pending = MapsKt.mapOf(
                    new Pair("username", user),
                    new Pair("password", pass),
                    new Pair("service", androidId),
                    new Pair("title", title),
                    new Pair("package", callingPkg),
                    new Pair("sig", AutofillStore.getSignatureHash(this, callingPkg))
            );
        }
        try {
            // The entry is queued as pending rather than stored directly, and the reply carries an
            // empty data bundle.
            AutofillStore.INSTANCE.enqueuePending(this, pending);
            Bundle data = new Bundle();
            var resp = new CreateResponse("android.credentials.TYPE_PASSWORD_CREDENTIAL", data);
            Intent result = new Intent();
            if (android.os.Build.VERSION.SDK_INT >= 34) {
                ProviderIntentsApi34.setCreateResponse(result, resp);
            } else {
                // Below API 34 the response is a wrapper bundle holding the type and data, placed
                // under the platform's create-response extra.
                Bundle wrapper = new Bundle();
                wrapper.putString(
                        "androidx.credentials.provider.extra.CREATE_CREDENTIAL_RESPONSE_TYPE",
                        "android.credentials.TYPE_PASSWORD_CREDENTIAL");
                wrapper.putBundle(
                        "androidx.credentials.provider.extra.CREATE_CREDENTIAL_REQUEST_DATA",
                        data);
                result.putExtra(
                        "android.service.credentials.extra.CREATE_CREDENTIAL_RESPONSE",
                        wrapper);
            }
            setResultAndFinish(result);
        } catch (Exception e) {
            // Any exception from queuing or building the reply ends with a create error carrying
            // its message.
            finishCreateCredential(
                    new CreateCredentialError(e.getMessage()));
        }
    }

    // -----------------------------------------------------------------------
    // Create passkey
    // -----------------------------------------------------------------------

    private void handleCreatePasskey() throws JSONException {
        Intent intent = getIntent();
        Object requestOrNull;
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            requestOrNull = ProviderIntentsApi34.retrieveCreateRequest(intent);
        } else {
            requestOrNull = null;
            try {
                var bd = intent.getBundleExtra("android.service.credentials.extra.CREATE_CREDENTIAL_REQUEST");
                if (bd != null) {
                    requestOrNull = CreateRequestBundles.fromBundle(bd);
                }
            } catch (Exception ignored) {}
        }
        // A null request, a non-passkey request, unparsable JSON or a missing "rp" or "user"
        // object each end with a create error.
        CreateRequestEnvelope request = (CreateRequestEnvelope) requestOrNull;
        if (request == null) { finishCreateCredential(null); return; }

        PasskeyRequest data = request.request instanceof PasskeyRequest ? (PasskeyRequest) request.request : null;
        if (data == null) { finishCreateCredential(null); return; }

        JSONObject reqJson;
        try {
            reqJson = new JSONObject(data.requestJson);
        } catch (Throwable ignored) {
            reqJson = null;
        }
        if (reqJson == null) { finishCreateCredential(null); return; }

        JSONObject rp = reqJson.optJSONObject("rp");
        if (rp == null) { finishCreateCredential(null); return; }
        JSONObject user = reqJson.optJSONObject("user");
        if (user == null) { finishCreateCredential(null); return; }

        JSONArray pubKeyCredParams = reqJson.optJSONArray("pubKeyCredParams");
        // A missing pubKeyCredParams is treated as empty, which leads to the "no supported
        // algorithm" error below.
        if (pubKeyCredParams == null) pubKeyCredParams = new JSONArray();

        var params = pubKeyCredParams;
        IntRange2 indices = IntRanges.range(0, params.length());
        ArrayList<Integer> mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> it = indices.iterator();
        while (it.hasNext()) {
            int idx = it.next().intValue();
            // optInt gives 0 for an element without "alg"; getJSONObject throws JSONException for
            // an element that is not an object, ending the whole request through onCreate.
            mapped.add(params.getJSONObject(idx).optInt("alg"));
        }

        Integer alg = null;
        // Prefer ES256 (-7), fall back to Ed25519 (-8)
        byte[] prefix = PasskeyUtils.ED25519_SPKI_PREFIX;
        // The checks ignore order: params listing [-8, -7] still give -7, and a list with only 0
        // or -257 gives no algorithm.
        if (mapped.contains(-7)) alg = -7;
        else if (mapped.contains(-8)) alg = -8;
        if (alg == null) {
            finishCreateCredential(
                    new CreateCredentialTypedError(
                            new CredentialErrorType("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR"),
                            "no supported algorithm"));
            return;
        }

        final int algId = alg.intValue();
        byte[] userIdBytes;
        try {
            String json = user.optString("id");
            // Any decoding failure of user.id is caught and becomes null, ending with a create
            // error.
            userIdBytes = PasskeyUtils.decodeBase64Url(json);
        } catch (Throwable ignored) {
            userIdBytes = null;
        }
        if (userIdBytes == null) { finishCreateCredential(null); return; }

        String userName = null;
        try {
            String json = user.optString("name");
            // A blank "name" is replaced by "displayName", which may itself be blank; an exception
            // leaves userName null.
            if (json == null || StringsKt.isBlank(json)) {
                json = user.optString("displayName");
            }
            userName = json;
        } catch (Throwable ignored) {}

        CallingAppInfo2 callingInfo = request.callingApp;
        // The rp id, parsed request, user data, chosen algorithm and original request go to the
        // creation task on a new thread.
        new Thread(new PasskeyRequestTask(
                        rp.optString("id"), this, callingInfo, reqJson, rp, userName, userIdBytes, algId, data))
                .start();
    }

    // -----------------------------------------------------------------------
    // Shared helpers
    // -----------------------------------------------------------------------

    public final String readPrivilegedBrowsers() throws IOException {
        // Reads the whole asset as UTF-8 text; the reader is closed by try-with-resources and
        // IOException is left to the caller.
        var stream = getAssets().open("privileged_browsers.json");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8), 8192)) {
            return TextStreamsKt.readText(reader);
        }
    }

    public final void authenticateCipher(Cipher cipher, String title,
                                    CipherCallback callback) {
        // PromptCallback is built with 0 and the caller's callback, so the unlock outcome is
        // passed on to it.
        var prompt = new BiometricHelper(this,
                MainExecutors.of(this),
                new PromptCallback(0, callback, this));
        PromptInfoBuilder info = new PromptInfoBuilder();
        info.title = getString(R.string.unlock_prompt);
        info.subtitle = title;
        info.negativeButtonText = getString(R.string.cancel_button);
        // Only strong biometrics are allowed, which is why a cancel button text is set and the
        // cipher can be wrapped as a crypto object.
        info.allowedAuthenticators = Authenticators.BIOMETRIC_STRONG;
        prompt.authenticateWithCrypto(info.build(), new CipherCryptoObject(cipher));
    }

    /**
     * Shows the fallback button group; the same listener class is attached to each button with
     * indices 0, 1 and 2 to tell them apart.
     */
    public final void setupButtons() {
        findViewById(R.id.button_group).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_qr_scan).setOnClickListener(
                new CredentialButtonListener(this, 0));
        findViewById(R.id.btn_manual_unlock).setOnClickListener(
                new CredentialButtonListener(this, 1));
        findViewById(R.id.btn_cancel).setOnClickListener(
                new CredentialButtonListener(this, 2));
    }

    public final void completeRequest() {
        String stringExtra = getIntent().getStringExtra("rk_cred_mode");
        // The prefix check is case-sensitive; a null or non-"create" mode, such as "get_password",
        // ends with get error 0.
        if (stringExtra != null && StringsKt.startsWith(stringExtra, "create", false)) {
            finishCreateCredential(new CreateCredentialError());
        } else {
            finishGetCredential(new GetCredentialError(0));
        }
    }

    public final void authenticateBiometric(String title,
                                        Function0 onPin,
                                        Function0 onOk) {
        // When neither strong biometrics nor a device credential can authenticate, onPin runs at
        // once and no prompt is shown.
        int canAuth = BiometricManagerCompat.getInstance(this).canAuthenticate(Authenticators.BIOMETRIC_STRONG
                | Authenticators.DEVICE_CREDENTIAL);
        if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
            onPin.invoke();
            return;
        }
        // PromptCallback is built with 1 and both callbacks so the prompt outcome chooses between
        // onPin and onOk.
        var prompt = new BiometricHelper(this,
                MainExecutors.of(this),
                new PromptCallback(1, onPin, onOk));
        PromptInfoBuilder info = new PromptInfoBuilder();
        info.title = getString(R.string.bio_prompt);
        info.subtitle = title;
        // No cancel button text is set, as this prompt also allows the device credential.
        info.allowedAuthenticators = Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL;
        prompt.authenticate(info.build(), null);
    }

    public final void finishCreateCredential(CredentialError ex) {
        Intent intent = new Intent();
        // A null error becomes a CreateCredentialError with a null message.
        if (ex == null) ex = new CreateCredentialError(null);
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            ProviderIntentsApi34.setCreateException(intent, ex);
        } else {
            // Below API 34 the error type and, if present, its message go into a bundle under the
            // create-exception extra.
            int code = CredentialError.CODE;
            Bundle bd = new Bundle();
            bd.putString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_TYPE", ex.getType());
            CharSequence cs = ex.message;
            if (cs != null) {
                bd.putCharSequence("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_MESSAGE", cs);
            }
            intent.putExtra("android.service.credentials.extra.CREATE_CREDENTIAL_EXCEPTION", bd);
        }
        setResultAndFinish(intent);
    }

    public final void finishGetCredential(CredentialError ex) {
        Intent intent = new Intent();
        // A null error becomes a get error of type TYPE_UNKNOWN with no message.
        if (ex == null) ex = new GetCredentialError("android.credentials.GetCredentialException.TYPE_UNKNOWN", null);
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            ProviderIntentsApi34.setGetException(intent, ex);
        } else {
            int code = CredentialError.CODE;
            // Below API 34 the type and optional message use the same bundle keys as
            // finishCreateCredential, placed under the get-exception extra.
            Bundle bd = new Bundle();
            bd.putString("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_TYPE", ex.getType());
            CharSequence cs = ex.message;
            if (cs != null) {
                bd.putCharSequence("androidx.credentials.provider.extra.CREATE_CREDENTIAL_EXCEPTION_MESSAGE", cs);
            }
            intent.putExtra("android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION", bd);
        }
        setResultAndFinish(intent);
    }

    public final void setResultAndFinish(Intent intent) {
        // RESULT_OK is used for every outcome, errors included; the extras carry success or
        // failure.
        setResult(RESULT_OK, intent);
        finish();
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------


    public static ValuePair processKeyRequest(
            VerificationResult kr,
            String actionType,
            String rpId,
            byte[] clientDataHash)
            throws NoSuchAlgorithmException, JSONException {
        // A success with a supplied clientDataHash returns it with null client data, so no client
        // data JSON is built; without one, the JSON is built from the action type, rpId and origin
        // with a null package.
        if (kr instanceof SuccessResult) {
            if (clientDataHash != null) {
                return new ValuePair(null, clientDataHash);
            }
            byte[] prefix = PasskeyUtils.ED25519_SPKI_PREFIX;
            SuccessResult sr = (SuccessResult) kr;
            byte[] cd = PasskeyUtils.buildClientDataJson(actionType, rpId, sr.origin, null);
            // The second element is always the SHA-256 of the first when the client data is built
            // here.
            byte[] cdh = PasskeyUtils.sha256(cd);
            return new ValuePair(cd, cdh);
        } else if (kr instanceof HashResult) {
            byte[] prefix = PasskeyUtils.ED25519_SPKI_PREFIX;
            HashResult hr = (HashResult) kr;
            // Unlike the success case, the package name is passed too, and any clientDataHash
            // argument is ignored.
            byte[] clientDataJsonBytes = PasskeyUtils.buildClientDataJson(
                    actionType, rpId, hr.origin, hr.packageName);
            byte[] clientDataHashBytes = PasskeyUtils.sha256(clientDataJsonBytes);
            return new ValuePair(clientDataJsonBytes, clientDataHashBytes);
        } else if (kr instanceof ErrorResult) {
            // An error result is reported and yields null, which the caller must check before
            // using the pair.
            Log2.report(((ErrorResult) kr).message);
            return null;
        } else {
            // Any other result subtype is treated as unreachable.
            Branches.unreachable();
            return null;
        }
    }

    public static final void completePasswordLookup(
            CredentialActivity cred, String cid, List<Credential> rks) {
        // A null list, an unmatched id or an empty password end with get error 2.
        if (rks != null) {
            Credential entry = null;
            for (var e : rks) {
                // Ids are matched with equals, so the match is exact and case-sensitive, and the
                // first match wins.
                if (e.id.equals(cid)) {
                    entry = e;
                    break;
                }
            }
            var entry0 = entry;
            if (entry0 != null) {
                Intent result = new Intent();
                String id = entry0.username;
                String password = entry0.password;
                Bundle data = new Bundle();
                // The username goes under the credential id key and the password under the
                // password key.
                data.putString("androidx.credentials.BUNDLE_KEY_ID", id);
                data.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password);
                TypedCredential credential = new TypedCredential("android.credentials.TYPE_PASSWORD_CREDENTIAL", data);
                // Only a non-empty password is returned; an empty one ends with get error 2 after
                // a warning.
                if (password.length() > 0) {
                    MultiTypeAdapter resp = new MultiTypeAdapter(20, credential);
                    if (Build.VERSION.SDK_INT >= 34) {
                        ProviderIntentsApi34.setGetResponse(result, resp);
                    } else {
                        // Below API 34 the type and data are wrapped into one bundle under the
                        // platform's get-response extra.
                        Bundle wrapper = new Bundle();
                        wrapper.putString("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_TYPE",
                                "android.credentials.TYPE_PASSWORD_CREDENTIAL");
                        wrapper.putBundle("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_DATA", data);
                        result.putExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", wrapper);
                    }
                    cred.setResultAndFinish(result);
                } else {
                    Log2.warn("password should not be empty");
                    cred.finishGetCredential(new GetCredentialError(2));
                }
                return;
            }
        }
        cred.finishGetCredential(new GetCredentialError(2));
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception escapes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
