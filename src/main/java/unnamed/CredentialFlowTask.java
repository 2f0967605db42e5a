/*
 * One Function1 callback whose branch is picked by kind: 0 starts an encryption through
 * EncryptionController, 1 takes a verified passkey get request through a biometric or cipher
 * unlock, 2 signs a WebAuthn assertion with the chosen passkey and returns it from
 * CredentialActivity, and any other value turns one frame's detected barcodes into scanner
 * results. The five Object fields hold that branch's inputs and are cast on each call, so the
 * constructor's argument order must match the kind. Kind 1 builds a kind 2 task, which takes a
 * passkey list as its argument, and passes it to the unlock callbacks.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.garnovel.rootkey.CredentialActivity;
import cn.garnovel.rootkey.R;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPrivateKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.CryptoServicesConstraints;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.jvm.functions.Function1;

//@formatter:off
public final class CredentialFlowTask implements Function1 {
    /**
     * The five untyped slots mean different things per kind; for kind 2, for example, owner is the
     * activity, request the verification result, data the request JSON, extra the caller option
     * and holder the wanted credential id.
     */
    public final Object owner;
    public final Object request;
    public final Object data;
    public final Object extra;
    public final Object holder;

    /**
     * Selects the branch in invoke; every value other than 0, 1 and 2 falls through to the barcode
     * branch.
     */
    public final int kind;

    /**
     * Only stores the arguments; nothing is cast until invoke, so a slot of the wrong type fails
     * there with a ClassCastException.
     */
    public CredentialFlowTask(Object owner, Object request, Object data, Object extra, Object holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.data = data;
        this.extra = extra;
        this.holder = holder;
    }

    /**
     * Runs the branch for kind with obj as its argument and returns Unit, or null when kind 2
     * cannot build a response; any throwable, checked or not, leaves through rethrow unwrapped.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            CompletionState completionState;
            AutofillStore autofillStore;
            // Starts at 1 and drops to 0 in the barcode branch when the camera rotation is a
            // quarter turn, which makes the listener get the frame's width and height swapped.
            int upright = 1;
            Object found = null;
            switch (this.kind) {
                case 0:
                    CipherEvent event = (CipherEvent) obj;
                    EncryptionController controller = (EncryptionController) this.owner;
                    CipherInput input = (CipherInput) this.request;
                    CompletionTarget target = (CompletionTarget) this.data;
                    completionState = (CompletionState) this.extra;
                    // The getClass calls here and below only fail fast with a NullPointerException
                    // when the value is null; their result is discarded.
                    event.getClass();
                    // Encrypts with the given spec in Encrypt mode; EncryptResultHandler receives
                    // the outcome along with the controller, input, target and completion state.
                    EncryptionController.process(event, (CipherSpec) this.holder, controller, input, CipherMode.Encrypt, new EncryptResultHandler(controller, input, target, completionState));
                    return Unit.INSTANCE;
                case 1:
                    VerificationResult requestResult = (VerificationResult) obj;
                    CredentialActivity credentialActivity = (CredentialActivity) this.owner;
                    String displayName = (String) this.request;
                    byte[] credentialId = (byte[]) this.data;
                    JSONObject jsonObject = (JSONObject) this.extra;
                    PasskeyGetOption callerInfo = (PasskeyGetOption) this.holder;
                    int defaultState = CredentialActivity.DEFAULT_STATE;
                    requestResult.getClass();
                    // A failed verification ends the request at once with a typed error carrying
                    // its message, and no unlock prompt is shown.
                    if (requestResult instanceof ErrorResult) {
                        credentialActivity.finishGetCredential(new GetCredentialTypedError(new CredentialErrorType(), ((ErrorResult) requestResult).message));
                    } else {
                        String string = credentialActivity.getString(R.string.biometric_prompt_title, new Object[]{displayName});
                        string.getClass();
                        // Continuation for the signing step: when invoked with a passkey list it
                        // signs with the entry whose id equals credentialId, using this request
                        // and JSON.
                        CredentialFlowTask credentialFlowTask = new CredentialFlowTask(credentialActivity, requestResult, jsonObject, callerInfo, credentialId, 2);
                        autofillStore = AutofillStore.INSTANCE;
                        // Keeps the pending passkeys whose id matches byte for byte; Arrays.equals
                        // is needed because equals on byte arrays compares references.
                        ArrayList pendingPasskeys = autofillStore.loadPendingPasskeys(credentialActivity);
                        ArrayList matchingPasskeys = new ArrayList();
                        Iterator pendingIterator = pendingPasskeys.iterator();
                        while (pendingIterator.hasNext()) {
                            Passkey pendingPasskey = (Passkey) pendingIterator.next();
                            if (Arrays.equals(pendingPasskey.credentialId, credentialId)) {
                                matchingPasskeys.add(pendingPasskey);
                            }
                        }
                        // When a pending passkey matches and no session key is held yet, the
                        // biometric prompt gets only the matching pending passkeys, handed on
                        // through UnlockCallback with the continuation.
                        if (!matchingPasskeys.isEmpty() && autofillStore.sessionKey == null) {
                            credentialActivity.authenticateBiometric(string, new ActivityTask(credentialActivity, 2), new UnlockCallback(5, credentialFlowTask, matchingPasskeys));
                        } else {
                            // With a session key the stored passkeys are decrypted first and
                            // PasskeyTask gets both lists; a missing key or a null from
                            // loadPasskeys falls through to the cipher path.
                            byte[] sessionKey = autofillStore.sessionKey;
                            List<Passkey> loadPasskeys = sessionKey != null ? autofillStore.loadPasskeys(credentialActivity, sessionKey) : null;
                            if (loadPasskeys != null) {
                                credentialActivity.authenticateBiometric(string, new ActivityTask(credentialActivity, 0), new PasskeyTask(credentialFlowTask, loadPasskeys, matchingPasskeys, 0));
                            } else {
                                // Without usable stored passkeys a decryption cipher is asked for;
                                // if there is none the activity shows its buttons, otherwise the
                                // prompt is bound to that cipher.
                                Cipher bioDecryptCipher = autofillStore.getBioDecryptCipher(credentialActivity);
                                if (bioDecryptCipher == null) {
                                    credentialActivity.setupButtons();
                                } else {
                                    credentialActivity.authenticateCipher(bioDecryptCipher, string, new UnlockCallback(4, credentialActivity, credentialFlowTask));
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                case 2:
                    List list = (List) obj;
                    CredentialActivity signingActivity = (CredentialActivity) this.owner;
                    VerificationResult signingRequest = (VerificationResult) this.request;
                    JSONObject requestJson = (JSONObject) this.data;
                    PasskeyGetOption signingCaller = (PasskeyGetOption) this.extra;
                    byte[] copyBytes = (byte[]) this.holder;
                    int signingState = CredentialActivity.DEFAULT_STATE;
                    list.getClass();
                    // Linear search for the first passkey with the wanted id; found is set back to
                    // null when the list runs out, so a miss leaves selected null.
                    Iterator passkeyIterator = list.iterator();
                    while (true) {
                        if (!passkeyIterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = passkeyIterator.next();
                        if (Arrays.equals(((Passkey) found).credentialId, copyBytes)) {
                            break;
                        }
                    }
                    Passkey selected = (Passkey) found;
                    if (selected == null) {
                        // No passkey with the requested id ends the request with error code 2.
                        signingActivity.finishGetCredential(new GetCredentialError(2));
                    } else {
                        byte[] spkiPrefix = PasskeyUtils.ED25519_SPKI_PREFIX;
                        String rpId = selected.rpId;
                        rpId.getClass();
                        // Authenticator data is the SHA-256 of the UTF-8 rpId, then one flags
                        // byte, then a four-byte counter left at zero: 32 + 1 + 4 = 37 bytes.
                        byte[] bytes = rpId.getBytes(Charsets.UTF_8);
                        bytes.getClass();
                        byte[] sha256 = PasskeyUtils.sha256(bytes);
                        byte[] flags = {(byte) 29};
                        byte[] signCount = new byte[4];
                        byte[] concat = ArraysKt.plus(ArraysKt.plus(sha256, flags), signCount);
                        String optString = requestJson.optString("challenge");
                        optString.getClass();
                        // Builds the client data for a webauthn.get with the request's challenge
                        // and the caller's clientDataHash; first holds the client data JSON bytes,
                        // which may be null, and second the hash that gets signed.
                        ValuePair processKeyRequest = CredentialActivity.processKeyRequest(signingRequest, "webauthn.get", optString, signingCaller.clientDataHash);
                        byte[] clientDataJson = (byte[]) processKeyRequest.first;
                        Object clientDataHash = processKeyRequest.second;
                        int algorithm = selected.algorithm;
                        byte[] privateKey = selected.privateKey;
                        // The signed message is the 37 bytes of authenticator data followed by the
                        // client data hash, the order a WebAuthn assertion is checked in.
                        byte[] signedData = ArraysKt.plus(concat, (byte[]) clientDataHash);
                        byte[] signatureBytes = null;
                        // Algorithm -8 takes the Ed25519 path and -7 the EC path; any other value
                        // is logged and invoke returns null without finishing the activity.
                        if (algorithm != -8) {
                            if (algorithm != -7) {
                                Log2.error(StringTemplates.withNumber(algorithm, "unsupported alg "));
                                return null;
                            } else {
                                Signature signature = Signature.getInstance("");
                                // Signum 1 reads the key bytes as an unsigned big-endian scalar,
                                // so a leading byte with its high bit set does not make the value
                                // negative.
                                BigInteger bigInteger = new BigInteger(1, privateKey);
                                AlgorithmParameters algorithmParameters = AlgorithmParameters.getInstance("");
                                algorithmParameters.init(new ECGenParameterSpec(""));
                                // Curve parameters come from the named spec and are joined with
                                // the scalar into the private key that signs the message.
                                ECParameterSpec parameterSpec = algorithmParameters.getParameterSpec(ECParameterSpec.class);
                                parameterSpec.getClass();
                                signature.initSign(KeyFactory.getInstance("").generatePrivate(new ECPrivateKeySpec(bigInteger, parameterSpec)));
                                signature.update(signedData);
                                signatureBytes = signature.sign();
                                signatureBytes.getClass();
                            }
                        } else {
                            // The raw key bytes become Ed25519 key parameters; reset clears the
                            // signer before the whole message is written in one call and signed.
                            EdwardsSigner edwardsSigner = new EdwardsSigner(0, (byte) 0);
                            Ed25519PrivateKeyParameters edwardsKey = new Ed25519PrivateKeyParameters(privateKey);
                            ((CryptoServicesConstraints) CryptoServicesRegistrar.getServicesConstraints()).getClass();
                            edwardsSigner.reset();
                            edwardsSigner.write(signedData, 0, signedData.length);
                            signatureBytes = edwardsSigner.sign(edwardsKey);
                        }
                        byte[] passkeyId = selected.credentialId;
                        byte[] userHandle = selected.userHandle;
                        JSONObject jSONObject = new JSONObject();
                        // clientDataJSON is left out when processKeyRequest produced no JSON
                        // bytes; the other three fields are always base64url encoded.
                        if (clientDataJson != null) {
                            jSONObject.put("clientDataJSON", PasskeyUtils.encodeBase64Url(clientDataJson));
                        }
                        jSONObject.put("authenticatorData", PasskeyUtils.encodeBase64Url(concat));
                        jSONObject.put("signature", PasskeyUtils.encodeBase64Url(signatureBytes));
                        jSONObject.put("userHandle", PasskeyUtils.encodeBase64Url(userHandle));
                        // Joins the credential id with the response fields into the JSON that the
                        // bundle carries under the authentication response key.
                        String buildCredentialJson = PasskeyUtils.buildCredentialJson(passkeyId, jSONObject);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", buildCredentialJson);
                        TypedCredential credentialData = new TypedCredential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", bundle);
                        // The JSON must be non-empty and parse as an object; either failure logs
                        // and returns null without setting a result.
                        if (buildCredentialJson.length() == 0) {
                            Log2.error("authenticationResponseJson must not be empty, and must be a valid JSON");
                            return null;
                        } else {
                            try {
                                new JSONObject(buildCredentialJson);
                            } catch (Exception unused) {
                                Log2.error("authenticationResponseJson must not be empty, and must be a valid JSON");
                                return null;
                            }
                            MultiTypeAdapter response = new MultiTypeAdapter(20, credentialData);
                            // API 34 and later set the response through the platform helper; older
                            // versions put the credential type and data bundle into a nested
                            // extras bundle under the get response key.
                            if (Build.VERSION.SDK_INT >= 34) {
                                ProviderIntentsApi34.setGetResponse(intent, response);
                            } else {
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_TYPE", "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL");
                                bundle2.putBundle("androidx.credentials.provider.extra.EXTRA_CREDENTIAL_DATA", bundle);
                                intent.putExtra("android.service.credentials.extra.GET_CREDENTIAL_RESPONSE", bundle2);
                            }
                            // Returns the response intent and closes the activity; this is the
                            // only successful exit of kind 2.
                            signingActivity.setResultAndFinish(intent);
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    List barcodes = (List) obj;
                    ScannerSession session = (ScannerSession) this.owner;
                    FrameHandle frameHandle = (FrameHandle) this.request;
                    InputImage inputImage = (InputImage) this.data;
                    AtomicBoolean atomicBoolean = (AtomicBoolean) this.extra;
                    AnalysisJob analysisJob = (AnalysisJob) this.holder;
                    try {
                        // In NO_DUPLICATES mode a frame whose distinct raw values equal the
                        // previous stored set is dropped, and only its frame is finished.
                        if (session.detectionMode == DetectionMode.NO_DUPLICATES) {
                            barcodes.getClass();
                            ArrayList rawValueList = new ArrayList();
                            Iterator rawIterator = barcodes.iterator();
                            while (rawIterator.hasNext()) {
                                String rawValue = ((Barcode) rawIterator.next()).getRawValue();
                                if (rawValue != null) {
                                    rawValueList.add(rawValue);
                                }
                            }
                            // distinct keeps first-seen order and List.equals is order-sensitive,
                            // so [A, B] after [B, A] counts as new and is delivered.
                            List<String> rawValues = CollectionsKt.distinct(rawValueList);
                            if (rawValues.equals(session.lastValues)) {
                                ScannerSession.finishFrame(atomicBoolean, analysisJob, frameHandle);
                                return Unit.INSTANCE;
                            } else if (!rawValues.isEmpty()) {
                                session.lastValues = rawValues;
                            }
                        }
                        ArrayList results = new ArrayList();
                        Iterator barcodeIterator = barcodes.iterator();
                        while (barcodeIterator.hasNext()) {
                            Barcode barcode = (Barcode) barcodeIterator.next();
                            // Without filters every barcode is converted; with filters only those
                            // that matchesFilter accepts for this frame are kept.
                            if (session.filters == null) {
                                barcode.getClass();
                                results.add(BarcodeMapper.convert(barcode));
                            } else {
                                barcode.getClass();
                                if (ScannerSession.matchesFilter(session.filters, barcode, frameHandle)) {
                                    results.add(BarcodeMapper.convert(barcode));
                                }
                            }
                        }
                        // With no accepted barcodes the frame is finished and the listener is not
                        // called.
                        if (results.isEmpty()) {
                            ScannerSession.finishFrame(atomicBoolean, analysisJob, frameHandle);
                        } else {
                            CameraHandle camera = session.camera;
                            CameraDetails details = camera != null ? camera.getDetails() : null;
                            // Rotation counts as 0 when there is no camera or no details; 90 or
                            // 270 leaves a remainder, so upright becomes 0 and width and height
                            // are swapped for the listener.
                            int rotationDegrees = details != null ? ((ForwardingDelegate) details).getRotationDegrees() : 0;
                            if (rotationDegrees % 180 != 0) {
                                upright = 0;
                            }
                            // Async delivery hands the results and frame state to a
                            // BarcodeResultJob on the worker pool; the direct path finishes the
                            // frame in finally so it is released even if the listener throws.
                            if (session.asyncDelivery) {
                                DispatcherRef dispatcherRef = DispatcherHolder.DEFAULT;
                                Coroutines.launch(CoroutineScopes.create(DispatcherPool.worker), null, new BarcodeResultJob(analysisJob, frameHandle, session, results, atomicBoolean, null), 3);
                            } else {
                                try {
                                    session.resultListener.onResults(results, null, upright != 0 ? inputImage.getWidth() : inputImage.getHeight(), upright != 0 ? inputImage.getHeight() : inputImage.getWidth());
                                } finally {
                                    ScannerSession.finishFrame(atomicBoolean, analysisJob, frameHandle);
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    } catch (Exception e) {
                        ScannerSession.finishFrame(atomicBoolean, analysisJob, frameHandle);
                        ErrorSink errorSink = session.errorSink;
                        String localizedMessage = e.getLocalizedMessage();
                        if (localizedMessage == null) {
                            localizedMessage = e.toString();
                        }
                        errorSink.onError(localizedMessage);
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw here only satisfies the compiler's need for a
            // return or throw.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves as it is and the
        // RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
//@formatter:on
