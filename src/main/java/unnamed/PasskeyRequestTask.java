/*
 * Creates a passkey in two stages, with the stage field choosing the branch of run. Stage 0
 * resolves the relying party id and verifies it. When the id is blank, it is taken from the host
 * of the calling app's origin. Stage 0 then posts a stage 1 copy of this task, carrying the
 * VerificationResult, to the UI thread. Stage 1 ends with an error when verification failed, or
 * when a saved passkey's credential id appears in the request's excludeCredentials. Otherwise it
 * asks for biometric confirmation and passes the same request data on to CreatePasskeyAction.
 */
package unnamed;

import cn.garnovel.rootkey.CredentialActivity;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;

public final class PasskeyRequestTask implements Runnable {
    /**
     * Either 0 or 1, fixed by the constructor used; it decides how input is cast in run.
     */
    public final int stage;
    /**
     * Holds a CallingAppInfo2 in stage 0 and a VerificationResult in stage 1.
     */
    public final Object input;
    public final CredentialActivity activity;
    public final JSONObject requestJson;
    public final String rpId;
    public final JSONObject optionsJson;
    public final String origin;
    public final byte[] challenge;
    public final int requestCode;
    public final PasskeyRequest callback;

    /**
     * Builds a stage 0 task; rpId may be blank, and run then derives it from the caller's origin.
     */
    public PasskeyRequestTask(String rpId, CredentialActivity activity, CallingAppInfo2 input, JSONObject requestJson, JSONObject optionsJson, String origin, byte[] challenge, int requestCode, PasskeyRequest callback) {
        this.stage = 0;
        this.rpId = rpId;
        this.activity = activity;
        this.input = input;
        this.requestJson = requestJson;
        this.optionsJson = optionsJson;
        this.origin = origin;
        this.challenge = challenge;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /**
     * Builds a stage 1 task; rpId is the already resolved value and input is the verification
     * outcome.
     */
    public PasskeyRequestTask(int requestCode, PasskeyRequest callback, VerificationResult input, CredentialActivity activity, String rpId, String origin, JSONObject requestJson, JSONObject optionsJson, byte[] challenge) {
        this.stage = 1;
        this.input = input;
        this.activity = activity;
        this.requestJson = requestJson;
        this.rpId = rpId;
        this.optionsJson = optionsJson;
        this.origin = origin;
        this.challenge = challenge;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.stage) {
            case 0: {
                // Resolve the relying party id (falling back to the caller's origin host) and verify it
                final CallingAppInfo2 appInfo = (CallingAppInfo2) this.input;
                final int state = CredentialActivity.DEFAULT_STATE;
                String fallback = "";
                String rp = this.rpId;
                if (StringsKt.isBlank(rp)) {
                    Object host;
                    try {
                        // The origin is looked up using the activity's privileged browser list. A
                        // null origin becomes an empty string, which the URL constructor rejects,
                        // so host ends up null.
                        String originUrl = appInfo.getOrigin(this.activity.readPrivilegedBrowsers());
                        if (originUrl == null) {
                            originUrl = "";
                        }

                        try {
                            String urlHost = (new URL(originUrl)).getHost();
                            // A URL with an empty host counts as having no host.
                            if (urlHost.length() <= 0) {
                                urlHost = null;
                            }

                            host = urlHost;
                        } catch (Exception e) {
                            host = null;
                        }
                    } catch (Throwable t) {
                        // Any failure while reading the origin is wrapped in Failure and then
                        // discarded below, so every error leads to the empty fallback.
                        host = new Failure(t);
                    }

                    if (host instanceof Failure) {
                        host = null;
                    }

                    String hostName = (String) host;
                    rp = hostName != null ? hostName : fallback;
                }
                // A still-blank rp becomes an ErrorResult without ever calling verifyRelyingParty.
                VerificationResult verification = StringsKt.isBlank(rp)
                        ? new ErrorResult("no rpId")
                        : CredentialUtils.verifyRelyingParty(this.activity, appInfo, rp);
                // Stage 1 runs on the UI thread with the resolved rp instead of the original blank
                // value.
                this.activity.runOnUiThread(new PasskeyRequestTask(this.requestCode, this.callback, verification, this.activity, rp, this.origin, this.requestJson, this.optionsJson, this.challenge));
                return;
            }
            default: {
                // Reject already registered credentials, then ask for biometric confirmation
                final VerificationResult verification = (VerificationResult) this.input;
                final int state = CredentialActivity.DEFAULT_STATE;
                // A failed verification ends the request, and the error message becomes the
                // failure text.
                if (verification instanceof ErrorResult) {
                    final CredentialErrorType exception = new CredentialErrorType();
                    CreateCredentialTypedError failure = new CreateCredentialTypedError(exception, ((ErrorResult) verification).message);
                    this.activity.finishCreateCredential(failure);
                    return;
                } else {
                    // Collects the decoded ids of all credentials the request asks to exclude.
                    final JSONArray excludeArray = this.requestJson.optJSONArray("excludeCredentials");
                    Collection excluded;
                    if (excludeArray != null) {
                        IntRange2 indices = IntRanges.range(0, excludeArray.length());
                        ArrayList list = new ArrayList<>();
                        excluded = list;

                        final Iterator indexIterator = indices.iterator();
                        while (true) {
                            final IntIterator intIterator = (IntIterator) indexIterator;
                            if (!intIterator.hasNext) {
                                break;
                            }

                            final JSONObject entry = excludeArray.optJSONObject(intIterator.nextInt());
                            String id;
                            byte[] idBytes;
                            // Entries that are not JSON objects are skipped, and ids that fail
                            // base64url decoding are dropped rather than failing the request.
                            if (entry != null && (id = entry.optString("id")) != null) {
                                Object decoded;
                                try {
                                    decoded = PasskeyUtils.decodeBase64Url(id);
                                } catch (Throwable t) {
                                    decoded = new Failure(t);
                                }

                                if (decoded instanceof Failure) {
                                    decoded = null;
                                }

                                idBytes = (byte[]) decoded;
                            } else {
                                idBytes = null;
                            }

                            if (idBytes != null) {
                                list.add(idBytes);
                            }
                        }
                    } else {
                        excluded = null;
                    }

                    // A missing excludeCredentials array or missing saved metadata falls back to
                    // an empty list.
                    Collection passkeys = EmptyList.INSTANCE;
                    // A missing excludeCredentials array behaves like an empty one, so nothing is
                    // rejected for exclusion.
                    if (excluded == null) {
                        excluded = passkeys;
                    }

                    AutofillStore store = AutofillStore.INSTANCE;
                    // Saved passkeys come from stored autofill metadata; missing metadata or a
                    // null passkey list is treated as empty.
                    AutofillMeta meta = AutofillStore.loadMeta(this.activity);
                    Collection entries;
                    if (meta != null) {
                        entries = meta.passkeys;
                    } else {
                        entries = null;
                    }

                    Collection saved;
                    if (entries != null) {
                        saved = entries;
                    } else {
                        saved = passkeys;
                    }

                    // Compares each saved credentialId with each excluded id by content. The first
                    // match finishes with TYPE_INVALID_STATE_ERROR and "already registered", and
                    // returns before any biometric prompt.
                    if (!saved.isEmpty()) {
                        checkPasskeys:
                        for (Object item : saved) {
                            PasskeyInfo passkey = (PasskeyInfo) item;
                            if (excluded.isEmpty()) {
                                continue;
                            }
                            final Iterator excludedIterator = excluded.iterator();
                            do {
                                if (!excludedIterator.hasNext()) {
                                    // No excluded id matched this saved passkey, so the next saved
                                    // passkey is checked.
                                    continue checkPasskeys;
                                }
                            } while (!Arrays.equals((byte[]) excludedIterator.next(), passkey.credentialId));
                            CredentialErrorType exception = new CredentialErrorType("androidx.credentials.TYPE_INVALID_STATE_ERROR");
                            final CreateCredentialTypedError fail = new CreateCredentialTypedError(exception, "already registered");
                            this.activity.finishCreateCredential(fail);
                            return;
                        }
                    }

                    String rpId = this.rpId;
                    // The prompt text is a string resource formatted with the resolved rpId.
                    String prompt = this.activity.getString(2131689558, rpId);
                    // Creation continues only after biometric confirmation; CreatePasskeyAction
                    // gets the verification result and all request data.
                    this.activity.authenticateBiometric(prompt, new ActivityTask(this.activity, 1), new CreatePasskeyAction(this.requestCode, this.callback, verification, this.activity, rpId, this.origin, this.optionsJson, this.requestJson, this.challenge));
                    return;
                }
            }
        }
    }
}
