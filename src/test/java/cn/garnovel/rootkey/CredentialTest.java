/*
 * Tests the credential provider in two halves: RootKeyCredentialService answers begin-create,
 * begin-get and clear with slices whose pending intents open CredentialActivity in an
 * "rk_cred_mode", and CredentialActivity carries out the create or get and returns through its
 * result intent. AutofillStore keeps static files and a static sessionKey, so setUp wipes them
 * before each test and makes biometrics available. Passkey launches first call linkApp to record
 * an asset link for RP, APP and the caller's certificate. Flows that show a BiometricPrompt reach
 * it from a worker thread, so awaitPrompt and await poll the main looper before the prompt is
 * completed and finish reads the result.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.slice.Slice;
import android.app.slice.SliceItem;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialResponse;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.OutcomeReceiver;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.BeginGetCredentialResponse;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.CreateCredentialRequest;
import android.service.credentials.CredentialEntry;
import android.service.credentials.CredentialProviderService;
import android.service.credentials.GetCredentialRequest;
import android.view.View;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.AutofillStore;
import unnamed.CredentialUtils;

/** The credential provider service and its screen: begin-create/get entries, create and get, the fallbacks. */
public class CredentialTest extends AppTestBase {
    private static final String PW = "android.credentials.TYPE_PASSWORD_CREDENTIAL";
    private static final String PK = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL";
    private static final String APP = "com.example.app";
    /**
     * Every caller signs with this single certificate; its SHA-256 fingerprint is what linkApp and
     * the privileged browser list key on.
     */
    private static final byte[] CERT = {1, 2, 3, 4, 5};
    private static final String RP = "example.com";

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Removes the snapshot and credential files, the biometric key file and the pending queue,
        // so no test sees another's items.
        AutofillStore.clearFiles(context);
        AutofillStore.getBioKeyFile(context).delete();
        new java.io.File(AutofillStore.getAutofillDir(context), "pending.enc").delete();
        // A null list means no browser is privileged until a test sets one.
        CredentialUtils.privilegedBrowsersJson = null;
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
    }

    // ---- service: begin-create, begin-get, clear ----

    @Test
    public void beginCreateOffersTheAppForPasswordsAndPasskeysOnly() throws Exception {
        Bundle pk = new Bundle();
        // A passkey begin-create needs the request JSON with an rp id; a password begin-create
        // gets an empty bundle.
        pk.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", "{\"rp\":{\"id\":\"example.com\"}}");
        assertEquals("create_password", createEntryMode(beginCreate(PW, new Bundle()).getResult()));
        assertEquals("create_passkey", createEntryMode(beginCreate(PK, pk).getResult()));

        // Any other type gets the unsupported error and no result.
        Receiver<BeginCreateCredentialResponse, CreateCredentialException> other = beginCreate("com.example.CUSTOM", new Bundle());
        assertNull(other.result);
        assertEquals("androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION", other.error.getType());

        Receiver<Void, Exception> cleared = new Receiver<>();
        // Clearing state only has to answer; the receiver records that it was called.
        service().onClearCredentialState(new android.service.credentials.ClearCredentialStateRequest(caller(null), new Bundle()),
                new CancellationSignal(), cleared);
        assertTrue(cleared.called);
    }

    @Test
    public void beginGetListsMatchingPasswordsAndPasskeysFilteredByRpIdAndAllowCredentials() throws Exception {
        // Only alice's app URL names APP, so bob stays out of the entries.
        AutofillStore.INSTANCE.saveSnapshot(context, Arrays.asList(
                login("1", "alice", "androidapp://" + APP), login("2", "bob", "androidapp://other.app")), false);
        byte[] wanted = {1, 1, 1}, other = {2, 2, 2}, elsewhere = {3, 3, 3};
        // carol matches both RP and allowCredentials, dave shares RP but is not listed, and erin
        // belongs to another RP, so only carol is offered.
        AutofillStore.INSTANCE.syncCredentials(context, Arrays.asList(
                passkey(wanted, RP, "carol"), passkey(other, RP, "dave"), passkey(elsewhere, "other.com", "erin")), false);
        String request = new JSONObject().put("rpId", RP).put("challenge", "c")
                .put("allowCredentials", new JSONArray().put(new JSONObject().put("id", b64u(wanted)).put("type", "public-key")))
                .toString();

        // The password option comes first, then the passkey option followed by its request JSON.
        BeginGetCredentialResponse response = beginGet(caller(null), PW, PK, request);

        List<CredentialEntry> entries = response.getCredentialEntries();
        assertEquals(2, entries.size());
        assertEquals(PW, entries.get(0).getType());
        assertEquals("alice", text(entries.get(0).getSlice(), "SLICE_HINT_USER_NAME"));
        assertEquals("1", savedIntent(entries.get(0).getSlice()).getStringExtra("rk_item_id"));
        assertEquals(PK, entries.get(1).getType());
        assertEquals("carol", text(entries.get(1).getSlice(), "SLICE_HINT_USER_NAME"));
        Intent pkIntent = savedIntent(entries.get(1).getSlice());
        assertEquals("get_passkey", pkIntent.getStringExtra("rk_cred_mode"));
        // The request carries ids in unpadded URL-safe Base64, but the intent extra uses standard
        // Base64, hence the plain decoder.
        assertArrayEquals(wanted, Base64.getDecoder().decode(pkIntent.getStringExtra("rk_cred_id")));
        // When entries exist, no open action is added.
        assertTrue(response.getActions().isEmpty());
    }

    @Test
    public void beginGetOffersOnlyTheOpenActionWithoutAStoreAndNothingWithoutACaller() throws Exception {
        // With nothing stored, the only offer is the "open" action.
        BeginGetCredentialResponse open = beginGet(caller(null), PW);
        assertTrue(open.getCredentialEntries().isEmpty());
        assertEquals(1, open.getActions().size());
        SliceItem action = item(open.getActions().get(0).getSlice(), SliceItem.FORMAT_ACTION);
        assertEquals("open", shadowOf(action.getAction()).getSavedIntent().getStringExtra("rk_cred_mode"));

        // Without calling app info the service offers neither entries nor actions.
        BeginGetCredentialResponse none = beginGet(null, PW);
        assertTrue(none.getCredentialEntries().isEmpty());
        assertTrue(none.getActions().isEmpty());
    }

    // ---- activity: create ----

    @Test
    public void createPasswordQueuesItForTheAppAndAnswers() throws Exception {
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_ID", "alice");
        data.putString("androidx.credentials.BUNDLE_KEY_PASSWORD", "s3cret");
        Intent result = finish(launch("create_password", CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST,
                new CreateCredentialRequest(caller(null), PW, data)));

        assertNotNull(result.getParcelableExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE, CreateCredentialResponse.class));
        // The password is queued for the app to drain later, and the activity answers the request
        // right away.
        List pending = AutofillStore.loadPendingList(context);
        assertEquals(1, pending.size());
        JSONObject entry = (JSONObject) pending.get(0);
        assertEquals("s3cret", entry.getString("password"));
        assertEquals("androidapp://" + APP, entry.getString("service"));
    }

    @Test
    public void createPasskeyEs256GivesAParsableAttestationWithItsCoseKey() throws Exception {
        JSONObject registration = createPasskey(-7, new JSONArray());
        byte[] cose = checkAttestation(registration, -7);
        // The 77 bytes split as the ranges below read them: a 10-byte prefix, 32 bytes, 3 bytes,
        // then 32 bytes.
        assertEquals(77, cose.length);
        assertArrayEquals(new byte[]{(byte) 0xA5, 1, 2, 3, 0x26, 0x20, 1, 0x21, 0x58, 0x20}, Arrays.copyOf(cose, 10));
        byte[] spki = Base64.getUrlDecoder().decode(registration.getJSONObject("response").getString("publicKey"));
        // the SPKI ends with 04 || x || y, the same point as the COSE key
        assertArrayEquals(Arrays.copyOfRange(cose, 10, 42), Arrays.copyOfRange(spki, spki.length - 64, spki.length - 32));
        assertArrayEquals(Arrays.copyOfRange(cose, 45, 77), Arrays.copyOfRange(spki, spki.length - 32, spki.length));
    }

    @Test
    public void ed25519PasskeyIsCreatedAndSignsInWithItsStoredKey() throws Exception {
        JSONObject registration = createPasskey(-8, new JSONArray());
        byte[] cose = checkAttestation(registration, -8);
        // For -8 the public key is the 32 bytes after the same 10-byte prefix, and it must equal
        // bytes 12 to 44 of the SPKI.
        byte[] publicKey = Arrays.copyOfRange(cose, 10, 42);
        byte[] spki = Base64.getUrlDecoder().decode(registration.getJSONObject("response").getString("publicKey"));
        assertArrayEquals(publicKey, Arrays.copyOfRange(spki, 12, 44));
        byte[] credentialId = Base64.getUrlDecoder().decode(registration.getString("rawId"));

        // The key created above is found by its credential id, read back from the pending queue
        // where the create step left it.
        Activity activity = launchGetPasskey(credentialId, RP, null);
        awaitPrompt(activity);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Intent result = finish(activity);

        GetCredentialResponse response = result.getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE, GetCredentialResponse.class);
        JSONObject assertion = new JSONObject(response.getCredential().getData()
                .getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON"));
        JSONObject r = assertion.getJSONObject("response");
        byte[] authData = Base64.getUrlDecoder().decode(r.getString("authenticatorData"));
        byte[] clientData = Base64.getUrlDecoder().decode(r.getString("clientDataJSON"));
        assertEquals("webauthn.get", new JSONObject(new String(clientData)).getString("type"));
        // The stored handle "dXNlcg==" comes back unpadded.
        assertEquals("dXNlcg", r.getString("userHandle"));
        Ed25519Signer verifier = new Ed25519Signer();
        verifier.init(false, new Ed25519PublicKeyParameters(publicKey, 0));
        // The signature covers authenticatorData followed by the SHA-256 of clientDataJSON,
        // checked here with the public key taken from the COSE key.
        byte[] signed = concat(authData, MessageDigest.getInstance("SHA-256").digest(clientData));
        verifier.update(signed, 0, signed.length);
        assertTrue(verifier.verifySignature(Base64.getUrlDecoder().decode(r.getString("signature"))));
    }

    @Test
    public void createPasskeyRefusesAnAlreadyRegisteredCredential() throws Exception {
        byte[] existing = {9, 9, 9};
        AutofillStore.INSTANCE.syncCredentials(context, Collections.singletonList(passkey(existing, RP, "carol")), false);
        // The exclude list holds the id of an already stored passkey, so the create ends with an
        // error before any prompt; await polls until the activity finishes.
        Activity activity = launchCreatePasskey(-7, new JSONArray().put(new JSONObject().put("id", b64u(existing))));
        CreateCredentialException error = (CreateCredentialException) await(activity)
                .getSerializableExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_EXCEPTION);
        assertEquals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR",
                error.getType());
    }

    // ---- activity: get ----

    @Test
    public void getPasswordReturnsTheItemWithTheSessionKey() throws Exception {
        // Saved without biometrics, so the session key is in memory and the password returns
        // without a prompt.
        AutofillStore.INSTANCE.saveSnapshot(context, Collections.singletonList(login("7", "alice", "https://example.com")), false);
        Intent result = finish(launch("get_password", "rk_item_id", "7"));
        Bundle data = result.getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE, GetCredentialResponse.class)
                .getCredential().getData();
        assertEquals("alice", data.getString("androidx.credentials.BUNDLE_KEY_ID"));
        assertEquals("pw-7", data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD"));
    }

    @Test
    public void getPasswordWithoutTheSessionKeyUnwrapsItAfterTheCipherPrompt() throws Exception {
        // Saved with biometrics and with the session key dropped, the activity must show the
        // prompt at launch and only unwrap the key after authentication succeeds.
        AutofillStore.INSTANCE.saveSnapshot(context, Collections.singletonList(login("7", "alice", "https://example.com")), true);
        AutofillStore.sessionKey = null;
        Activity activity = launch("get_password", "rk_item_id", "7");
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Bundle data = finish(activity).getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE,
                GetCredentialResponse.class).getCredential().getData();
        assertEquals("pw-7", data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD"));
    }

    @Test
    public void getPasskeyRejectsAnRpIdOtherThanTheStoredOne() throws Exception {
        // The request names evil.com while the passkey is stored under example.com; the activity
        // finishes with a security error during setup, so finish needs no waiting.
        byte[] id = {4, 4, 4};
        AutofillStore.INSTANCE.syncCredentials(context, Collections.singletonList(passkey(id, RP, "carol")), false);
        GetCredentialException error = (GetCredentialException) finish(launchGetPasskey(id, "evil.com", null))
                .getSerializableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_EXCEPTION);
        assertEquals("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR",
                error.getType());
    }

    @Test
    public void openModeShowsTheButtonsAndCancelEndsTheRequest() {
        // Open mode needs no extra; "unused" only satisfies launch.
        Activity activity = launch("open", "unused", "");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_group).getVisibility());
        activity.findViewById(R.id.btn_cancel).performClick();
        GetCredentialException error = (GetCredentialException) finish(activity)
                .getSerializableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_EXCEPTION);
        assertEquals(GetCredentialException.TYPE_USER_CANCELED, error.getType());
    }

    @Test
    public void aBrowserSignsInOnlyWhenThePrivilegedListHasItsCertificate() throws Exception {
        byte[] id = {5, 5, 5};
        AutofillStore.INSTANCE.syncCredentials(context, Collections.singletonList(passkey(id, RP, "carol")), false);
        // Passing an origin makes the caller a browser; with no privileged list set, the error
        // names the calling package.
        GetCredentialException error = (GetCredentialException) await(launchGetPasskey(id, RP, "https://login.example.com"))
                .getSerializableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_EXCEPTION);
        assertEquals("not a trusted browser: " + APP, error.getMessage());

        // The android entry lists APP with fingerprint(CERT), which matches the caller's
        // certificate and lets the sign-in go ahead.
        JSONObject signature = new JSONObject().put("build", "release").put("cert_fingerprint_sha256", fingerprint(CERT));
        CredentialUtils.privilegedBrowsersJson = new JSONObject().put("apps", new JSONArray()
                .put(new JSONObject().put("type", "web"))
                .put(new JSONObject().put("type", "android").put("info", new JSONObject().put("package_name", APP)
                        .put("signatures", new JSONArray().put(signature))))).toString();
        Activity activity = launchGetPasskey(id, RP, "https://login.example.com");
        awaitPrompt(activity);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        JSONObject assertion = new JSONObject(finish(activity).getParcelableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_RESPONSE,
                GetCredentialResponse.class).getCredential().getData().getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON"));
        // WebAuthn's serialization of the client data, byte for byte
        assertEquals("{\"type\":\"webauthn.get\",\"challenge\":\"Y2hhbGxlbmdl\",\"origin\":\"https://login.example.com\",\"crossOrigin\":false}",
                new String(Base64.getUrlDecoder().decode(assertion.getJSONObject("response").getString("clientDataJSON")), "UTF-8"));
    }

    @Test
    public void scanAndManualUnlockOpenTheAppAndEndTheRequest() throws Exception {
        Activity open = launch("open", "unused", "");
        // The scan button starts MainActivity and ends the request as cancelled.
        open.findViewById(R.id.btn_qr_scan).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertEquals(GetCredentialException.TYPE_USER_CANCELED, ((GetCredentialException) finish(open)
                .getSerializableExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_EXCEPTION)).getType());

        // with no biometric or device credential, a passkey creation falls back to the same buttons
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        Activity create = launchCreatePasskey(-8, new JSONArray());
        // Polls until the button group shows, for up to 500 tries of 10 ms each.
        for (int i = 0; i < 500 && create.findViewById(R.id.button_group).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The manual unlock button starts MainActivity and cancels the create.
        create.findViewById(R.id.btn_manual_unlock).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CreateCredentialException.TYPE_USER_CANCELED, ((CreateCredentialException) finish(create)
                .getSerializableExtra(CredentialProviderService.EXTRA_CREATE_CREDENTIAL_EXCEPTION)).getType());
    }

    // ---- helpers ----

    private JSONObject createPasskey(int alg, JSONArray exclude) throws Exception {
        Activity activity = launchCreatePasskey(alg, exclude);
        awaitPrompt(activity);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Intent result = finish(activity);
        CreateCredentialResponse response = result.getParcelableExtra(
                CredentialProviderService.EXTRA_CREATE_CREDENTIAL_RESPONSE, CreateCredentialResponse.class);
        // Fails here when the activity answered with an exception extra instead of a response.
        assertNotNull(response);
        return new JSONObject(response.getData().getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON"));
    }

    private Activity launchCreatePasskey(int alg, JSONArray exclude) throws Exception {
        // Without the stored asset link for RP, APP and the certificate, the passkey flow would
        // not get as far as the prompt.
        linkApp();
        JSONObject request = new JSONObject()
                .put("rp", new JSONObject().put("id", RP).put("name", "Example"))
                .put("user", new JSONObject().put("id", "dXNlcg").put("name", "carol"))
                .put("challenge", "Y2hhbGxlbmdl")
                .put("pubKeyCredParams", new JSONArray().put(new JSONObject().put("type", "public-key").put("alg", alg)))
                .put("excludeCredentials", exclude);
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", request.toString());
        return launch("create_passkey", CredentialProviderService.EXTRA_CREATE_CREDENTIAL_REQUEST,
                new CreateCredentialRequest(caller(null), PK, data));
    }

    private Activity launchGetPasskey(byte[] credentialId, String rpId, String origin) throws Exception {
        linkApp();
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON",
                new JSONObject().put("rpId", rpId).put("challenge", "Y2hhbGxlbmdl").toString());
        // The same bundle serves as both the request data and the candidate query data.
        CredentialOption option = new CredentialOption.Builder(PK, data, data).build();
        Intent intent = intent("get_passkey").putExtra(CredentialProviderService.EXTRA_GET_CREDENTIAL_REQUEST,
                new GetCredentialRequest(caller(origin), Collections.singletonList(option)));
        // The credential id goes in as standard Base64, matching what the begin-get entries put in
        // rk_cred_id.
        intent.putExtra("rk_cred_id", Base64.getEncoder().encodeToString(credentialId));
        return Robolectric.buildActivity(CredentialActivity.class, intent).setup().get();
    }

    /** Parses attestationObject (CBOR) down to the COSE key and checks it against authenticatorData. */
    private byte[] checkAttestation(JSONObject registration, int alg) throws Exception {
        JSONObject r = registration.getJSONObject("response");
        assertEquals(alg, r.getInt("publicKeyAlgorithm"));
        byte[] att = Base64.getUrlDecoder().decode(r.getString("attestationObject"));
        byte[] head = {(byte) 0xA3, 0x63, 'f', 'm', 't', 0x64, 'n', 'o', 'n', 'e', 0x67, 'a', 't', 't', 'S', 't', 'm', 't',
                (byte) 0xA0, 0x68, 'a', 'u', 't', 'h', 'D', 'a', 't', 'a', 0x58};
        assertArrayEquals(head, Arrays.copyOf(att, head.length));
        // authData starts after the fixed prefix and one length byte.
        byte[] authData = Arrays.copyOfRange(att, head.length + 1, att.length);
        // The single length byte must equal the number of bytes that follow, so this check only
        // holds while authData is under 256 bytes.
        assertEquals(att[head.length] & 0xFF, authData.length);
        assertArrayEquals(authData, Base64.getUrlDecoder().decode(r.getString("authenticatorData")));
        // The first 32 bytes of authData are the SHA-256 of the RP id string.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(RP.getBytes()), Arrays.copyOf(authData, 32));
        assertEquals(0x5D, authData[32]);
        byte[] credentialId = Base64.getUrlDecoder().decode(registration.getString("rawId"));
        // Bytes 53 and 54 give the credential id length in big-endian order; a 16-byte id, for
        // example, reads 0x00 0x10.
        assertEquals(credentialId.length, (authData[53] & 0xFF) << 8 | (authData[54] & 0xFF));
        assertArrayEquals(credentialId, Arrays.copyOfRange(authData, 55, 55 + credentialId.length));
        // Everything after the credential id is the COSE key, which is 77 bytes for -7 in the
        // ES256 test.
        byte[] cose = Arrays.copyOfRange(authData, 55 + credentialId.length, authData.length);
        // Byte 4 of the COSE key is mapped back to -7 or -8, and any other value becomes 0, which
        // fails the check.
        assertEquals(alg, cose[4] == 0x26 ? -7 : cose[4] == 0x27 ? -8 : 0);
        // the key is queued with its raw 32-byte private key, the form the store reads back
        assertEquals(1, AutofillStore.loadPendingPasskeys(context).size());
        return cose;
    }

    private void linkApp() throws Exception {
        // The key joins RP, APP and the fingerprint with "|". commit writes synchronously, so the
        // activity launched next sees it.
        context.getSharedPreferences("rootkey_passkey_assetlinks", Context.MODE_PRIVATE).edit()
                .putLong(RP + "|" + APP + "|" + fingerprint(CERT), System.currentTimeMillis()).commit();
    }

    private static String fingerprint(byte[] cert) throws Exception {
        StringBuilder sig = new StringBuilder();
        // Upper-case hex of each digest byte, joined with colons; bytes 0xAB, 0x01 give "AB:01".
        for (byte b : MessageDigest.getInstance("SHA-256").digest(cert)) sig.append(sig.length() > 0 ? ":" : "").append(String.format("%02X", b));
        return sig.toString();
    }

    private static CallingAppInfo caller(String origin) {
        SigningInfo signing = new SigningInfo();
        shadowOf(signing).setSignatures(new Signature[]{new Signature(CERT)});
        // A null origin gives a plain app caller; any other origin gives a browser-style caller
        // that has to pass the privileged list.
        return origin == null ? new CallingAppInfo(APP, signing) : new CallingAppInfo(APP, signing, origin);
    }

    private static Map<String, Object> login(String id, String username, String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("title", "Login " + id);
        map.put("username", username);
        // The password is always "pw-" plus the id, which is how the get tests expect "pw-7".
        map.put("password", "pw-" + id);
        // URLs are a JSONArray here, unlike the plain List used in the autofill tests.
        map.put("urls", new JSONArray().put(url));
        return map;
    }

    private static Map<String, Object> passkey(byte[] credentialId, String rpId, String user) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", user);
        map.put("rp_id", rpId);
        map.put("user_name", user);
        map.put("user_handle", "dXNlcg==");
        map.put("credential_id", Base64.getEncoder().encodeToString(credentialId));
        map.put("private_key", Base64.getEncoder().encodeToString(new byte[32]));
        // The algorithm is stored as the string "-8", and the user name doubles as the item id.
        map.put("algorithm", "-8");
        return map;
    }

    private RootKeyCredentialService service() {
        // A new service instance for each call, so no service state carries over between requests.
        return Robolectric.buildService(RootKeyCredentialService.class).create().get();
    }

    private Receiver<BeginCreateCredentialResponse, CreateCredentialException> beginCreate(String type, Bundle data) {
        Receiver<BeginCreateCredentialResponse, CreateCredentialException> receiver = new Receiver<>();
        service().onBeginCreateCredential(new BeginCreateCredentialRequest(type, data, caller(null)), new CancellationSignal(), receiver);
        assertTrue(receiver.called);
        return receiver;
    }

    /** types: option types; a passkey option takes the next value as its request JSON. */
    private BeginGetCredentialResponse beginGet(CallingAppInfo caller, String... types) {
        BeginGetCredentialRequest.Builder builder = new BeginGetCredentialRequest.Builder();
        for (int i = 0; i < types.length; i++) {
            Bundle query = new Bundle();
            // A passkey type takes the next element as its request JSON; (PW, PK, json) gives
            // option0 for passwords and option1 for passkeys. A passkey type in the last place
            // throws at types[i + 1].
            if (types[i].equals(PK)) query.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", types[i + 1]);
            builder.addBeginGetCredentialOption(new BeginGetCredentialOption("option" + i, types[i], query));
            if (types[i].equals(PK)) i++;
        }
        // Leaving out calling app info is the case where the service offers nothing.
        if (caller != null) builder.setCallingAppInfo(caller);
        Receiver<BeginGetCredentialResponse, Exception> receiver = new Receiver<>();
        service().onBeginGetCredential(builder.build(), new CancellationSignal(), receiver);
        // getResult asserts the service answered before onBeginGetCredential returned.
        return receiver.getResult();
    }

    private static String createEntryMode(BeginCreateCredentialResponse response) {
        // Exactly one create entry is expected; its pending intent carries the mode the activity
        // will open in.
        assertEquals(1, response.getCreateEntries().size());
        return savedIntent(response.getCreateEntries().get(0).getSlice()).getStringExtra("rk_cred_mode");
    }

    private static Intent savedIntent(Slice slice) {
        PendingIntent pi = item(slice, SliceItem.FORMAT_ACTION).getAction();
        return shadowOf(pi).getSavedIntent();
    }

    private static SliceItem item(Slice slice, String format) {
        for (SliceItem item : slice.getItems()) {
            if (item.getFormat().equals(format)) return item;
        }
        // Throws when the slice has no item of that format, so a missing action fails the test
        // here.
        throw new AssertionError("no " + format);
    }

    private static String text(Slice slice, String hint) {
        for (SliceItem item : slice.getItems()) {
            if (item.getFormat().equals(SliceItem.FORMAT_TEXT)
                    && item.getHints().contains("androidx.credentials.provider.credentialEntry." + hint)) {
                return String.valueOf(item.getText());
            }
        }
        // null when no text item carries the hint.
        return null;
    }

    private Intent intent(String mode) {
        return new Intent(context, CredentialActivity.class).putExtra("rk_cred_mode", mode);
    }

    private Activity launch(String mode, String key, Object extra) {
        Intent intent = intent(mode);
        // Only String and Parcelable extras are expected; any other type throws ClassCastException
        // on the cast.
        if (extra instanceof String) intent.putExtra(key, (String) extra);
        else intent.putExtra(key, (android.os.Parcelable) extra);
        return Robolectric.buildActivity(CredentialActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the flow's worker thread has handed back and a prompt shows. */
    private static void awaitPrompt(Activity activity) throws InterruptedException {
        // Also stops once the activity is finishing, so an early error does not wait out the full
        // 500 tries before the assertion fails.
        for (int i = 0; i < 500 && ShadowBiometricPrompt.getCurrentPrompt() == null && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no prompt", ShadowBiometricPrompt.getCurrentPrompt());
    }

    private static Intent await(Activity activity) throws InterruptedException {
        // Waits up to about five seconds for the activity to finish before reading its result.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return finish(activity);
    }

    private static Intent finish(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("still open", activity.isFinishing());
        // The activity always returns RESULT_OK; errors travel as exception extras in the result
        // intent, which is how the tests read them.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    private static String b64u(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Records whichever callback the service calls; called tells an answer from no answer, and
     * only one of result and error is set.
     */
    static final class Receiver<R, E extends Throwable> implements OutcomeReceiver<R, E> {
        boolean called;
        R result;
        E error;

        @Override
        public void onResult(R r) {
            called = true;
            result = r;
        }

        @Override
        public void onError(E e) {
            called = true;
            error = e;
        }

        R getResult() {
            assertTrue(called);
            return result;
        }
    }
}
