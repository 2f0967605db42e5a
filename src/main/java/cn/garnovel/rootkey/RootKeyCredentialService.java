/*
 * Answers the system credential manager's begin-create, begin-get and clear-state calls by
 * building entries whose PendingIntents open CredentialActivity in a chosen "rk_cred_mode". Create
 * requests are sorted into passkey, password or unknown. The first two get one create entry;
 * unknown types get an error. Get requests first turn each option into an entry id. When the
 * caller is known, those ids are matched against the stored autofill metadata: logins by resolved
 * site and allowed user ids, passkeys by rpId and allowCredentials. If nothing can be offered, the
 * response is a single "open" action; without caller info it is empty.
 */
package cn.garnovel.rootkey;

import android.app.PendingIntent;
import android.app.slice.Slice;
import android.content.Intent;
import android.content.pm.SigningInfo;
import android.credentials.CreateCredentialException;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.BeginCreateCredentialResponse;
import android.service.credentials.BeginGetCredentialOption;
import android.service.credentials.BeginGetCredentialRequest;
import android.service.credentials.CallingAppInfo;
import android.service.credentials.ClearCredentialStateRequest;
import android.service.credentials.CreateEntry;
import android.service.credentials.CredentialProviderService;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionEntry;
import unnamed.AutofillSite;
import unnamed.AutofillStore;
import unnamed.CallingAppInfo2;
import unnamed.CreateEntryRecord;
import unnamed.CredentialMatcher;
import unnamed.CredentialRequest;
import unnamed.AutofillMeta;
import unnamed.CredentialUtils;
import unnamed.Credential;
import unnamed.EntryId;
import unnamed.Failure;
import unnamed.GetCredentialResult;
import unnamed.IntRange2;
import unnamed.IntRanges;
import unnamed.Log2;
import unnamed.PasskeyEntryId;
import unnamed.PasskeyEntryRecord;
import unnamed.PasskeyRequest;
import unnamed.PasskeyUtils;
import unnamed.PasswordEntryId;
import unnamed.PasswordEntryRecord;
import unnamed.PasswordRequest;
import unnamed.ProviderResponse;
import unnamed.IntIterator;
import unnamed.RequestException;
import unnamed.ResponseMapper;
import unnamed.SignatureSet;
import unnamed.SigningInfoMapper;
import unnamed.PasskeyInfo;
import unnamed.Passkey;
import unnamed.StringUtils;
import unnamed.UnknownEntryId;
import unnamed.UnknownRequest;
import unnamed.UnsupportedCredentialException;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

/** Credential provider service.
 * Offers stored passkeys and passwords to the caller, or an entry that opens the app
 * when none can be offered. */
public final class RootKeyCredentialService extends CredentialProviderService {

    /**
     * Shared source of PendingIntent request codes. Each entry takes incrementAndGet, so the first
     * code is 3001 and the next 3002. Distinct codes matter because PendingIntent identity ignores
     * extras. Entries whose intents differ only in extras would otherwise collapse into one, and
     * FLAG_UPDATE_CURRENT would overwrite the earlier extras.
     */
    public final AtomicInteger nextRequestCode = new AtomicInteger(3000);

    /**
     * Reads the whole privileged_browsers.json asset as UTF-8 text and throws IOException if it
     * cannot be opened or read. resolveRpId passes the text to CallingAppInfo2.getOrigin.
     */
    public final String readPrivilegedBrowsers() throws IOException {
        InputStream stream = getAssets().open("privileged_browsers.json");
        // Calling getClass on a null reference throws NullPointerException, so this and the
        // similar calls below act as non-null checks.
        stream.getClass();
        InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
        BufferedReader buffered = new BufferedReader(reader, 8192);
        String text;
        try {
            text = TextStreamsKt.readText(buffered);
        } catch (Throwable t) {
            try {
                throw t;
            } finally {
                CloseableKt.closeFinally(buffered, t);
            }
        }
        buffered.close();
        return text;
    }

    public final String resolveRpId(CallingAppInfo2 callingInfo) {
        String origin = callingInfo.origin;
        if (origin == null) return null;
        Object content;
        // Any throwable from reading the asset or from getOrigin is wrapped in Failure, which the
        // next line maps to null, so this method never throws for those cases.
        try {
            content = callingInfo.getOrigin(readPrivilegedBrowsers());
        } catch (Throwable t) {
            content = new Failure(t);
        }
        String json = content instanceof Failure ? null : (String) content;
        if (json == null) return null;

        String host = null;
        // A string without a protocol, such as "example.com", makes new URL throw
        // MalformedURLException, which is swallowed and leaves host null.
        try {
            URL url = new URL(json);
            String h = url.getHost();
            h.getClass();
            if (h.length() > 0) host = h;
        } catch (Exception ignored) {
        }
        return host;
    }

    /**
     * Validates the caller, classifies the request, picks a mode and returns one create entry
     * wrapped in a Slice. Some invalid inputs log and return without invoking the callback at all.
     */
    @Override
    public final void onBeginCreateCredential(
            BeginCreateCredentialRequest request,
            android.os.CancellationSignal cancellationSignal,
            android.os.OutcomeReceiver callback
    ) {
        request.getClass();
        cancellationSignal.getClass();
        callback.getClass();

        String type = request.getType();
        type.getClass();
        Bundle reqData = request.getData();
        reqData.getClass();
        CallingAppInfo callingAppInfo = request.getCallingAppInfo();
        // Caller info may be null, in which case the package check is skipped. When it is present,
        // an empty package name logs and returns with no result or error delivered.
        if (callingAppInfo != null) {
            String pkg = callingAppInfo.getPackageName();
            pkg.getClass();
            SigningInfo signingInfo = callingAppInfo.getSigningInfo();
            signingInfo.getClass();
            callingAppInfo.getOrigin();
            SigningInfoMapper.toSignatureSet(signingInfo);

            if (pkg.length() <= 0) {
                Log2.e("packageName must not be empty");
                return;
            }
        }

        CredentialRequest credRequest;
        try {
            // Password creation parses no request data, so every password-type request becomes a
            // PasswordRequest.
            if (type.equals("android.credentials.TYPE_PASSWORD_CREDENTIAL")) {
                // password: empty parse, ignore data
                try {
                    credRequest = new PasswordRequest();
                } catch (Exception e) {
                    throw new RequestException();
                }
            } else if (type.equals("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")) {
                // A passkey request needs requestJson to be non-null, non-empty and parseable as a
                // JSON object. Any failure becomes RequestException, which is caught below and
                // turns the request into an UnknownRequest, so it ends in the unsupported-type
                // error. For example, requestJson "[]" fails JSONObject parsing and is rejected
                // that way.
                try {
                    String json = reqData.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                    reqData.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
                    json.getClass();
                    String trimmedJson = json;
                    PasskeyRequest pkReq = new PasskeyRequest();

                    if (trimmedJson.length() != 0) {
                        try {
                            new JSONObject(trimmedJson);
                            // The validated string is written back under the same bundle key.
                            reqData.putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", trimmedJson);
                            credRequest = pkReq;
                        } catch (Exception e) {
                            throw new IllegalArgumentException("requestJson must not be empty, and must be a valid JSON");
                        }
                    } else {
                        throw new IllegalArgumentException("requestJson must not be empty, and must be a valid JSON");
                    }
                } catch (Exception e) {
                    throw new RequestException();
                }
            } else {
                credRequest = new UnknownRequest(type, reqData);
            }
        } catch (RequestException e) {
            credRequest = new UnknownRequest(type, reqData);
        }

        // The mode goes into the intent as "rk_cred_mode", which tells CredentialActivity whether
        // to create a passkey or a password.
        String mode;
        if (credRequest instanceof PasskeyRequest) {
            mode = "create_passkey";
        } else if (credRequest instanceof PasswordRequest) {
            mode = "create_password";
        } else {
            // Any other request type is reported through callback.onError, with a
            // CreateCredentialException carrying the unsupported exception's type and message.
            UnsupportedCredentialException ex =
                    new UnsupportedCredentialException("unsupported credential type");
            String errType = ex.getType();
            String errMsg = ex.getMessage();
            CreateCredentialException result = new CreateCredentialException(errType, errMsg);
            callback.onError(result);
            return;
        }

        String label = getString(2131689554);
        label.getClass();
        Intent intent = new Intent(RootKeyCredentialService.this, CredentialActivity.class)
                .putExtra("rk_cred_mode", mode);
        intent.getClass();
        // FLAG_MUTABLE leaves the intent open to fill-in when it is sent, and FLAG_UPDATE_CURRENT
        // replaces extras if a matching PendingIntent already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                RootKeyCredentialService.this,
                nextRequestCode.incrementAndGet(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
        );
        pendingIntent.getClass();
        LinkedHashMap metadataMap = new LinkedHashMap();
        String description = getString(2131689555);
        // A null description skips the length check. A description of 301 or more characters logs
        // and returns without calling the callback, so the caller gets no response.
        Integer descLen = description != null ? description.length() : null;
        if (descLen != null && descLen > 300) {
            Log2.e("Description must follow a limit of 300 characters.");
            return;
        }
        CreateEntryRecord entry = new CreateEntryRecord(
                label, pendingIntent, description, metadataMap
        );
        List entryList = new ArrayList<>();
        entryList.add(entry);
        // The single entry is copied into an immutable list; the loop below reads it back through
        // the response's delegate.
        ProviderResponse providerResponse = new ProviderResponse(
                5,
                CollectionsKt.toList(entryList)
        );
        BeginCreateCredentialResponse.Builder builder = new BeginCreateCredentialResponse.Builder();
        for (Object e : (List) providerResponse.delegate) {
            CreateEntryRecord rec = (CreateEntryRecord) e;
            rec.getClass();
            Slice slice = null;
            // API level 28 and above, including 35 and later, build the same create-entry slice.
            // Below 28 no slice is made, nothing is added, and the response carries no create
            // entries.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 35) {
                Slice.Builder sliceBuilder = CredentialUtils.buildCreateEntrySlice(rec);
                Slice built = sliceBuilder.build();
                slice = built;
                slice.getClass();
            } else if (sdkInt >= 28) {
                Slice.Builder sliceBuilder = CredentialUtils.buildCreateEntrySlice(rec);
                Slice built = sliceBuilder.build();
                slice = built;
                slice.getClass();
            }
            if (slice != null) {
                CreateEntry createEntry = new CreateEntry(slice);
                builder.addCreateEntry(createEntry);
            }
        }
        BeginCreateCredentialResponse response = builder.build();
        response.getClass();
        Object result = response;
        // The response is delivered only on the path where every earlier check passed.
        callback.onResult(result);
    }

    /**
     * Collects one entry id per requested option, then chooses one of three responses. With caller
     * info and usable stored data it returns matching password and passkey entries. With caller
     * info but nothing usable it returns only an "open" action. Without caller info it returns an
     * empty response.
     */
    @Override
    public final void onBeginGetCredential(
            BeginGetCredentialRequest request,
            android.os.CancellationSignal cancellationSignal,
            android.os.OutcomeReceiver callback
    ) throws RequestException {
        request.getClass();
        cancellationSignal.getClass();
        callback.getClass();

        List entries = new ArrayList<>();
        Iterable beginOptions = request.getBeginGetCredentialOptions();
        beginOptions.getClass();
        for (Object elem : beginOptions) {
            BeginGetCredentialOption option = (BeginGetCredentialOption) elem;
            String optionId = option.getId();
            optionId.getClass();
            String optionType = option.getType();
            optionType.getClass();
            Bundle queryData = option.getCandidateQueryData();
            queryData.getClass();

            EntryId entryId;
            // Password options keep their allowed user ids. A missing list becomes an empty set,
            // and the filter below treats an empty set as accepting every username.
            if (optionType.equals("android.credentials.TYPE_PASSWORD_CREDENTIAL")) {
                ArrayList userIds =
                        queryData.getStringArrayList("androidx.credentials.BUNDLE_KEY_ALLOWED_USER_IDS");
                Set allowedUserIds;
                if (userIds != null) {
                    allowedUserIds = CollectionsKt.toSet(userIds);
                } else {
                    allowedUserIds = EmptySet.INSTANCE;
                }
                entryId = new PasswordEntryId(allowedUserIds, queryData, optionId);
                entries.add(entryId);
                continue;
            }
            // Passkey options only require requestJson to be non-null here; a null value throws
            // RequestException out of this method. JSON parsing is deferred to the matching loop.
            if (optionType.equals("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL")) {
                String requestJson;
                try {
                    requestJson = queryData.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
                    queryData.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
                    String jsonStr = requestJson;
                    jsonStr.getClass();
                    entryId = new PasskeyEntryId(queryData, optionId, jsonStr);
                } catch (Exception e) {
                    throw new RequestException();
                }
                entries.add(entryId);
                continue;
            }
            // Empty id or type checks apply only to unknown option types. Failing one logs and
            // returns without calling the callback, even if earlier options were already
            // collected.
            entryId = new UnknownEntryId(queryData, optionId, optionType);

            if (optionId.length() <= 0) {
                Log2.e("id should not be empty");
                return;
            }

            if (optionType.length() <= 0) {
                Log2.e("type should not be empty");
                return;
            }

            entries.add(entryId);
        }

        // CallingAppInfo2 is built only when the request carries caller info; otherwise control
        // falls through to the empty response at the end.
        CallingAppInfo callingInfo = request.getCallingAppInfo();
        CallingAppInfo2 callingApp = null;
        if (callingInfo != null) {
            String pkgName = callingInfo.getPackageName();
            pkgName.getClass();
            SigningInfo sigInfo = callingInfo.getSigningInfo();
            sigInfo.getClass();
            String cOrigin = callingInfo.getOrigin();
            SignatureSet signatures = SigningInfoMapper.toSignatureSet(sigInfo);
            callingApp = new CallingAppInfo2(pkgName, cOrigin, signatures, sigInfo);
        }

        List exclude = EmptyList.INSTANCE;
        if (callingApp != null) {
            String callerPkg = callingApp.packageName;
            // Clear stored files when there is no session key and the bio key file is gone
            if (AutofillStore.sessionKey == null && !AutofillStore.getBioKeyFile(this).exists()) {
                AutofillStore.clearFiles(this);
            }
            File bioDir = AutofillStore.getAutofillDir(this);
            File metaFile = new File(bioDir, "meta.enc");
            // hasAutofill means stored metadata exists and can be opened now: either an in-memory
            // session key is set or biometric use is available.
            boolean hasAutofill = metaFile.exists()
                    && (AutofillStore.sessionKey != null || AutofillStore.canUseBiometric(this));
            AutofillMeta snapshot = AutofillStore.loadMeta(this);
            if (snapshot != null) {
                // When stored data cannot be opened, the snapshot is rebuilt from only those
                // passkeys whose credential id appears in the pending passkeys, plus an empty
                // list. For example, with stored passkeys A and B and only B pending, just B
                // remains.
                if (!hasAutofill) {
                    List passkeys = snapshot.passkeys;
                    ArrayList filtered = new ArrayList();
                    for (Object item : passkeys) {
                        PasskeyInfo sc = (PasskeyInfo) item;
                        ArrayList pending = AutofillStore.loadPendingPasskeys(this);
                        boolean keep = false;
                        if (!pending.isEmpty()) {
                            for (Object k : pending) {
                                byte[] kid = ((Passkey) k).credentialId;
                                if (Arrays.equals(kid, sc.credentialId)) {
                                    keep = true;
                                    break;
                                }
                            }
                        }
                        if (keep) filtered.add(item);
                    }
                    snapshot = new AutofillMeta(filtered, exclude);
                }
            } else {
                snapshot = null;
            }
            boolean hasPasskeyOption = false;
            for (Object entry : entries) {
                if (entry instanceof PasskeyEntryId) {
                    hasPasskeyOption = true;
                    break;
                }
            }
            if (snapshot != null) {
                List pkCreds = snapshot.passkeys;
                // Entries are built if the store is open, or if, while locked, at least one
                // pending-matching passkey survived and the request contains a passkey option. A
                // locked store with no pending passkeys falls through to the "open" action.
                boolean canProceed = hasAutofill || (!pkCreds.isEmpty() && hasPasskeyOption);
                if (canProceed) {
                    List pwEntries = new ArrayList<>();
                    List discovery = new ArrayList<>();
                    List actions = new ArrayList<>();

                    for (Object e : entries) {
                        EntryId entryId = (EntryId) e;
                        // Unknown entry ids produce nothing; only password and passkey ids yield
                        // entries.
                        if (!(entryId instanceof PasskeyEntryId)) {
                            if (entryId instanceof PasswordEntryId) {
                                // --- PASSWORD ENTRY ---
                                String callingRpId = resolveRpId(callingApp);
                                String matchedRp = null;
                                if (callingRpId != null) {
                                    matchedRp = CredentialMatcher.findMatchingRp(
                                            callerPkg, callingRpId, AutofillStore.getSignatureHash(this, callerPkg));
                                }
                                String fallbackSite = null;
                                if (matchedRp == null) {
                                    fallbackSite = AutofillStore.getSignatureHash(this, callerPkg);
                                }
                                AutofillSite site = new AutofillSite(matchedRp, callerPkg, fallbackSite, null);
                                List filtered = CredentialMatcher.filterEntries(
                                        snapshot.logins, site,
                                        AutofillStore.getStoredSet(this, callerPkg, fallbackSite, null),
                                        AutofillStore.getStoredSignature(this, callerPkg)
                                );
                                for (Object fe : filtered) {
                                    Credential cred = (Credential) fe;
                                    PasswordEntryId peId = (PasswordEntryId) entryId;
                                    Set targetIds = peId.allowedUserIds;
                                    // An empty allowed-user set accepts every login; otherwise the
                                    // username must be listed. For example, with {"alice"} only
                                    // logins whose username is alice get an entry.
                                    boolean accept = targetIds.isEmpty();
                                    if (!accept) {
                                        accept = targetIds.contains(cred.username);
                                    }
                                    if (!accept) continue;
                                    Intent getIntent = new Intent(this, CredentialActivity.class)
                                            .putExtra("rk_cred_mode", "get_password");
                                    getIntent.getClass();
                                    // "rk_item_id" tells CredentialActivity which stored login to
                                    // return.
                                    getIntent.putExtra("rk_item_id", cred.id);
                                    PendingIntent pi = PendingIntent.getActivity(
                                            this, nextRequestCode.incrementAndGet(), getIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                    pi.getClass();
                                    String title = cred.username;
                                    CharSequence displayName = cred.title;
                                    // An empty title is passed as null, so the entry shows no
                                    // secondary line.
                                    if (StringUtils.isNullOrEmpty(displayName)) {
                                        displayName = null;
                                    }
                                    Icon rkIcon = Icon.createWithResource(this, 2131230801);
                                    String passwordLabel = getString(2131689502);
                                    passwordLabel.getClass();
                                    rkIcon.getClass();
                                    PasswordEntryRecord entryRecord =
                                            new PasswordEntryRecord(title, displayName, passwordLabel, pi, rkIcon, peId);
                                    pwEntries.add(entryRecord);
                                }
                            }
                            continue;
                        }
                        // --- PASSKEY ENTRY ---
                        PasskeyEntryId pkEntryId = (PasskeyEntryId) entryId;
                        // The request JSON is parsed here; invalid JSON or a missing rpId with no
                        // resolvable origin host silently skips this option.
                        String reqJsonStr = pkEntryId.requestJson;
                        JSONObject reqJson;
                        try {
                            reqJson = new JSONObject(reqJsonStr);
                        } catch (Throwable t) {
                            reqJson = null;
                        }
                        if (reqJson == null) continue;
                        // optString yields an empty string when "rpId" is absent, which triggers
                        // the fallback to the caller's origin host.
                        String rpId = reqJson.optString("rpId");
                        if (StringUtils.isNullOrEmpty(rpId)) {
                            rpId = resolveRpId(callingApp);
                        }
                        if (rpId == null) continue;
                        JSONArray allowCreds = reqJson.optJSONArray("allowCredentials");
                        List allowedIds;
                        if (allowCreds != null) {
                            // Walks indices 0 to length minus 1 and decodes each entry's "id" as
                            // base64url. Entries that are not objects, or whose id fails decoding,
                            // are dropped.
                            IntRange2 range = IntRanges.until(0, allowCreds.length());
                            allowedIds = new ArrayList();
                            Iterator iterator = range.iterator();
                            while (true) {
                                IntIterator rangeIterator = (IntIterator) iterator;
                                if (!rangeIterator.hasNext) {
                                    break;
                                }
                                JSONObject item = allowCreds.optJSONObject(rangeIterator.nextInt());
                                String idStr = null;
                                if (item != null) {
                                    idStr = item.optString("id");
                                }
                                byte[] decoded = null;
                                if (idStr != null) {
                                    Object decResult;
                                    try {
                                        decResult = PasskeyUtils.decodeBase64Url(idStr);
                                    } catch (Throwable t) {
                                        decResult = new Failure(t);
                                    }
                                    decoded = (decResult instanceof Failure) ? null : (byte[]) decResult;
                                }
                                if (decoded != null) {
                                    ((List) allowedIds).add(decoded);
                                }
                            }
                        } else {
                            allowedIds = null;
                        }
                        // A missing allowCredentials array becomes an empty list, meaning no
                        // restriction on which credentials match.
                        if (allowedIds == null) {
                            allowedIds = exclude;
                        }
                        for (Object all : pkCreds) {
                            PasskeyInfo stored = (PasskeyInfo) all;
                            String credRp = stored.rpId;
                            byte[] credIdBytes = stored.credentialId;
                            // The rpId comparison ignores case, so "Example.com" matches
                            // "example.com". When the allowed list is non-empty, the stored
                            // credential id bytes must equal one of its entries. A present
                            // allowCredentials array whose entries all failed to decode leaves the
                            // list empty and so restricts nothing.
                            if (StringsKt.equals(credRp, rpId, true)) {
                                if (!((Collection) allowedIds).isEmpty()) {
                                    if (((Collection) allowedIds).isEmpty()) continue;
                                    boolean found = false;
                                    for (Object allowed : (Collection) allowedIds) {
                                        if (Arrays.equals((byte[]) allowed, credIdBytes)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                    if (!found) continue;
                                }
                                Intent getIntent = new Intent(this, CredentialActivity.class)
                                        .putExtra("rk_cred_mode", "get_passkey");
                                getIntent.getClass();
                                // The credential id is passed base64-encoded as "rk_cred_id" for
                                // CredentialActivity to locate the passkey.
                                getIntent.putExtra("rk_cred_id", PasskeyUtils.encodeBase64(credIdBytes));
                                PendingIntent pi = PendingIntent.getActivity(
                                        this, nextRequestCode.incrementAndGet(), getIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                pi.getClass();
                                // The title falls back to the rpId when the user name is empty,
                                // and the rpId is always shown as the secondary line.
                                String passkeyTitle = stored.userName;
                                if (StringUtils.isNullOrEmpty(passkeyTitle)) {
                                    passkeyTitle = stored.rpId;
                                }
                                passkeyTitle.getClass();
                                CharSequence passkeySubline = stored.rpId;
                                Icon passkeyIcon = Icon.createWithResource(this, 2131230800);
                                String passkeyLabel = getString(2131689503);
                                passkeyLabel.getClass();
                                passkeyIcon.getClass();
                                PasskeyEntryRecord passkeyEntry = new PasskeyEntryRecord(
                                        passkeyTitle, passkeySubline, passkeyLabel, pi, passkeyIcon, pkEntryId);
                                // Passkey entries share the same list as password entries, so both
                                // reach the response as credential entries.
                                pwEntries.add(passkeyEntry);
                            }
                        }
                    }

                    // Discovery and action lists stay empty on this path; only matched credentials
                    // are returned.
                    GetCredentialResult providerResponse = new GetCredentialResult(
                            CollectionsKt.toList(pwEntries),
                            CollectionsKt.toList(discovery),
                            CollectionsKt.toList(actions)
                    );
                    Object mapResult = ResponseMapper.toResult(providerResponse);
                    callback.onResult(mapResult);
                    return;
                }
            }
            // Reached when no snapshot could be loaded or the store is locked with nothing
            // offerable. A single action opens CredentialActivity in "open" mode.
            List pwEntries = new ArrayList<>();
            List discovery = new ArrayList<>();
            List actions = new ArrayList<>();
            String actionLabel = getString(2131689557);
            actionLabel.getClass();
            Intent openIntent = new Intent(this, CredentialActivity.class)
                    .putExtra("rk_cred_mode", "open");
            openIntent.getClass();
            PendingIntent pi = PendingIntent.getActivity(
                    this, nextRequestCode.incrementAndGet(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            pi.getClass();
            ActionEntry action = new ActionEntry(actionLabel, pi);
            actions.add(action);
            GetCredentialResult providerResponse = new GetCredentialResult(
                    CollectionsKt.toList(pwEntries),
                    CollectionsKt.toList(discovery),
                    CollectionsKt.toList(actions)
            );
            Object mapResult = ResponseMapper.toResult(providerResponse);
            callback.onResult(mapResult);
            return;
        }
        // With no caller info, every list is empty, so the system receives a response offering
        // nothing.
        List pwEntries = new ArrayList<>();
        List discovery = new ArrayList<>();
        List actions = new ArrayList<>();
        GetCredentialResult providerResponse = new GetCredentialResult(
                CollectionsKt.toList(pwEntries),
                CollectionsKt.toList(discovery),
                CollectionsKt.toList(actions)
        );
        Object mapResult = ResponseMapper.toResult(providerResponse);
        callback.onResult(mapResult);
    }

    /**
     * Hands the request to ResponseMapper.clearCredentialState and then reports success with a
     * null result; no exception from that call is caught here.
     */
    @Override
    public final void onClearCredentialState(
            ClearCredentialStateRequest request,
            android.os.CancellationSignal cancellationSignal,
            android.os.OutcomeReceiver callback
    ) {
        request.getClass();
        cancellationSignal.getClass();
        callback.getClass();
        ResponseMapper.clearCredentialState(request);
        callback.onResult(null);
    }
}
