/*
 * Static helpers for a credential provider. verifyRelyingParty decides whether a caller may use an
 * rpId in one of two ways: for a browser, it matches the origin host against the rpId; for an app,
 * it checks the app's signing certificate against the rpId's assetlinks.json and caches each
 * success in SharedPreferences. readCredentialRequest turns a request Bundle into the
 * CallingAppInfo2 that verification reads, and getSigningCertificateBytes and isDigitalAssetLinked
 * support the app path. The slice builders encode password, credential and create entries as Slice
 * hints for the credentials framework. The remaining methods are thin wrappers over Handler,
 * Person, Icon, DisplayCutout, TextView and camera2 calls.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.drawable.Icon;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.DisplayCutout;
import android.widget.TextView;

import androidx.core.graphics.drawable.IconCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public abstract class CredentialUtils {
    /**
     * Holds the text of the privileged browser asset and is null until loadPrivilegedBrowsers
     * first succeeds. It is volatile so a value written on one thread is seen by others; threads
     * racing on first use may each read the asset, which only repeats the same read.
     */
    public static volatile String privilegedBrowsersJson;

    /**
     * Reads the asset at most once per successful load and returns the cached string afterwards.
     * An IOException from opening or reading propagates and leaves the cache null, so the next
     * call tries again.
     */
    public static String loadPrivilegedBrowsers(final Context context) throws IOException {
        String content = privilegedBrowsersJson;
        if (content == null) {
            final InputStream inputStream = context.getAssets().open("privileged_browsers.json");
            // Fails at once with a NullPointerException if no stream came back.
            inputStream.getClass();
            // Reads as UTF-8 through an 8 KiB buffer; try-with-resources closes the stream even
            // when reading fails.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8 * 1024)) {
                content = TextStreamsKt.readText(reader);
            }
            privilegedBrowsersJson = content;
        }
        return content;
    }

    /**
     * Returns ErrorResult, or SuccessResult with the origin for a browser caller, or HashResult
     * with the apk-key-hash string and package for an app caller. Any unexpected Throwable,
     * including a checked one such as a missing SHA-256 digest, is rethrown unchanged through
     * sneakyThrow.
     */
    public static VerificationResult verifyRelyingParty(final Context context, final CallingAppInfo2 callingAppInfo, final String rpId) {
        try {
            final String packageName = callingAppInfo.packageName;
            // A non-null origin marks a browser request; the signature path below runs only when
            // origin is absent.
            if (callingAppInfo.origin != null) {
                String originString = null;
                try {
                    // getOrigin receives the privileged browser list. Any failure here, including
                    // an unreadable asset, ends the same way as an unlisted browser.
                    originString = callingAppInfo.getOrigin(loadPrivilegedBrowsers(context));
                } catch (Exception ignore) {
                }
                if (originString == null) {
                    return new ErrorResult("not a trusted browser: ".concat(packageName));
                }
                String originHost = null;
                try {
                    // A malformed origin URL and a URL with an empty host both lead to the bad
                    // origin error.
                    String host = new URL(originString).getHost();
                    host.getClass();
                    if (host.length() > 0) {
                        originHost = host;
                    }
                } catch (Exception ignore) {
                }
                if (originHost == null) {
                    return new ErrorResult("bad origin");
                }
                // Both names are normalized: lower-cased with Locale.ROOT and stripped of leading
                // and trailing dots, so rpId "Example.COM." becomes "example.com".
                String domain = rpId.toLowerCase(Locale.ROOT);
                domain.getClass();
                domain = StringsKt.trim(domain, '.');
                String host = originHost.toLowerCase(Locale.ROOT);
                host.getClass();
                // The rpId must be non-empty and contain a dot, and the host must equal it or be a
                // subdomain of it. With domain "example.com", host "login.example.com" passes
                // because it ends with ".example.com", while "badexample.com" fails; rpId
                // "localhost" fails the dot test. The host is trimmed inside the condition, only
                // once the rpId tests pass.
                if (domain.length() <= 0 || !StringsKt.contains(domain, '.', false) || (!Intrinsics.areEqual(host = StringsKt.trim(host, '.'), domain) && !host.endsWith(".".concat(domain)))) {
                    return new ErrorResult("rpId " + rpId + " does not match " + originHost);
                }
                return new SuccessResult(originString);
            }
            // App path: the first signing certificate is fingerprinted with SHA-256 so it can be
            // compared with the sha256_cert_fingerprints entries in assetlinks.json.
            String sig = null;
            final byte[] cert = getSigningCertificateBytes(callingAppInfo);
            if (cert != null) {
                final byte[] hash = MessageDigest.getInstance("SHA-256").digest(cert);
                if (hash != null) {
                    // Each digest byte is rendered by ByteGroupingFormat and the results are
                    // joined with colons. Limit -1 means no truncation, so all 32 bytes appear.
                    sig = ArraysKt.joinToString(hash, ":", "", "", -1, "...", new ByteGroupingFormat(8));
                }
            }
            if (sig == null) {
                return new ErrorResult("no signing info");
            }
            // A private preferences file maps rpId|package|fingerprint to the millisecond time of
            // the last successful link check.
            final SharedPreferences prefs = context.getSharedPreferences("rootkey_passkey_assetlinks", Context.MODE_PRIVATE);
            final StringBuilder sb = new StringBuilder(rpId);
            sb.append("|");
            sb.append(packageName);
            sb.append("|");
            sb.append(sig);
            // Because the key includes the fingerprint, an app signed with a different certificate
            // gets its own check instead of reusing a cached pass.
            final String cacheKey = sb.toString();
            // A successful asset link check is cached for one day
            if (prefs.getLong(cacheKey, 0) <= 0 || System.currentTimeMillis() - prefs.getLong(cacheKey, 0) >= 86400000L) {
                // A missing entry reads as 0 and forces a check. An entry written at time t is
                // reused until t + 86400000 ms, which is 24 hours.
                boolean linked;
                try {
                    // The rpId becomes the HTTPS host of the well-known assetlinks.json URL.
                    final var url = new URL("https://" + rpId + "/.well-known/assetlinks.json");
                    final var conn = (HttpURLConnection) url.openConnection();
                    // Five-second connect and read limits bound how long verification can block.
                    // Redirects are not followed, so a document served elsewhere cannot link the
                    // app.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setInstanceFollowRedirects(false);
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charsets.UTF_8), 8 * 1024)) {
                        linked = isDigitalAssetLinked(TextStreamsKt.readText(reader), packageName, sig);
                    }
                    conn.disconnect();
                } catch (Exception ignore) {
                    linked = false;
                }
                // Only successes are stored, so a failed check is retried on the next call rather
                // than remembered.
                if (linked) {
                    prefs.edit()
                            .putLong(cacheKey, System.currentTimeMillis())
                            .apply();
                }
                if (!linked) {
                    return new ErrorResult(packageName + " is not linked to " + rpId);
                }
            }
            // Reached after a fresh or cached link check. It takes the same SHA-256 digest, this
            // time base64url-encoded by PasskeyUtils rather than colon-joined, and prefixes it
            // with the apk-key-hash tag.
            final String keyHash = "android:apk-key-hash:" + PasskeyUtils.encodeBase64Url(MessageDigest.getInstance("SHA-256").digest(getSigningCertificateBytes(callingAppInfo)));
            return new HashResult(keyHash, packageName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the encoded bytes of element 0 of the chosen signer array, or null if that array is
     * null or empty. A null signingInfo throws Kotlin's UninitializedPropertyAccessException, and
     * the throw null after it is never reached.
     */
    public static byte[] getSigningCertificateBytes(final CallingAppInfo2 callingAppInfo) {
        final SigningInfo signingInfo = callingAppInfo.signingInfo;
        if (signingInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signingInfo");
            throw null;
        }
        Signature[] history;
        // hasMultipleSigners chooses between the current APK signers and the certificate history;
        // only element 0 of the chosen array is used below.
        if (signingInfo.hasMultipleSigners()) {
            history = signingInfo.getApkContentsSigners();
        } else {
            history = signingInfo.getSigningCertificateHistory();
        }
        if (history != null) {
            final Signature certificate = history.length == 0 ? null : history[0];
            if (certificate != null) {
                return certificate.toByteArray();
            }
        }
        return null;
    }

    /**
     * Returns true only if some statement meets all of these: its relation list holds
     * get_login_creds or handle_all_urls; its target namespace is android_app; its package_name
     * equals packageName exactly; and one of its sha256_cert_fingerprints equals sig ignoring
     * case. Text that does not parse as a JSON array yields false.
     */
    public static boolean isDigitalAssetLinked(final String json, final String packageName, final String sig) {
        JSONArray statements;
        try {
            statements = new JSONArray(json);
        } catch (final Exception e) {
            return false;
        }
        final int length = statements.length();
        for (int i = 0; i < length; i++) {
            // Entries that are not objects, and statements without a relation array, are skipped
            // rather than treated as errors.
            final JSONObject statement = statements.optJSONObject(i);
            if (statement != null) {
                final JSONArray relations = statement.optJSONArray("relation");
                if (relations != null) {
                    final IntRange2 indexes = IntRanges.until(0, relations.length());
                    // Every relation is read with optString into a list, which is then checked for
                    // either accepted permission.
                    ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexes, 10));
                    final Iterator iterator = indexes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        final int index = ((IntIterator) iterator).nextInt();
                        destination.add(relations.optString(index));
                    }
                    final List list = destination;
                    if (list.contains("delegate_permission/common.get_login_creds") || list.contains("delegate_permission/common.handle_all_urls")) {
                        final JSONObject target = statement.optJSONObject("target");
                        if (target != null) {
                            // A missing namespace or package_name reads as an empty string through
                            // optString, so it does not match "android_app".
                            if (Intrinsics.areEqual(target.optString("namespace"), "android_app") && Intrinsics.areEqual(target.optString("package_name"), packageName)) {
                                final JSONArray fingerprints = target.optJSONArray("sha256_cert_fingerprints");
                                if (fingerprints != null) {
                                    final Iterable fingerprintIndexes = IntRanges.until(0, fingerprints.length());
                                    // The scan is skipped when the fingerprint array is empty,
                                    // which falls through to the next statement.
                                    if (!(fingerprintIndexes instanceof Collection) || !((Collection) fingerprintIndexes).isEmpty()) {
                                        final Iterator iterator2 = fingerprintIndexes.iterator();
                                        while (iterator2.hasNext()) {
                                            // The comparison ignores case, so "AB:CD:..." in the
                                            // file matches "ab:cd:..." computed locally.
                                            if (StringsKt.equals(fingerprints.optString(((IntIterator) iterator2).nextInt()), sig, true)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the package name is missing, or when the signing data for the running API
     * level is absent. On API 28 and above, the SigningInfo is both mapped to a SignatureSet and
     * kept raw. Below 28, the Signature array becomes a SignatureSet with empty extra collections
     * and no SigningInfo, so getSigningCertificateBytes would throw for that result.
     */
    public static CallingAppInfo2 readCredentialRequest(final Bundle bundle) {
        final String origin = bundle.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_ORIGIN");
        final String packageName = bundle.getString("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_PACKAGE_NAME");
        if (packageName != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                final SigningInfo parcelable = bundle.getParcelable("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_SIGNING_INFO");
                if (parcelable != null) {
                    final SignatureSet signatureSet = SigningInfoMapper.fromSigningInfo(parcelable);
                    return new CallingAppInfo2(packageName, origin, signatureSet, parcelable);
                }
            }
            else {
                final Parcelable[] parcelableArray = bundle.getParcelableArray("androidx.credentials.provider.extra.CREDENTIAL_REQUEST_SIGNATURES");
                if (parcelableArray != null) {
                    ArrayList destination = new ArrayList(parcelableArray.length);
                    for (final Parcelable item : parcelableArray) {
                        // Each element must be a non-null Signature: a null throws
                        // NullPointerException and another type throws ClassCastException.
                        item.getClass();
                        destination.add((Signature) item);
                    }
                    final List signatures = destination;
                    if (Build.VERSION.SDK_INT < 28) {
                        return new CallingAppInfo2(packageName, origin, new SignatureSet(signatures, EmptyList.INSTANCE, EmptySet.INSTANCE, 0, false, false), null);
                    }
                    Log2.error("Use SigningInfoCompat.fromSigningInfo(SigningInfo) instead");
                }
            }
        }
        return null;
    }

    /**
     * Handler.createAsync gives a handler whose messages are asynchronous and so are not held back
     * by synchronization barriers on the looper; it needs API 28.
     */
    public static Handler createAsyncHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Executor getMainExecutor(final Context context) {
        return context.getMainExecutor();
    }

    /**
     * Chooses by API level: an asynchronous handler on 28 and above, an ordinary synchronous one
     * below.
     */
    public static Handler createHandlerCompat(final Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        } else {
            return new Handler(looper);
        }
    }

    public static Handler createAsyncLooperHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }

    public static Handler createAsyncMainHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }

    /**
     * Posts the task after delay milliseconds, tagged with the token "retry_token" so it can be
     * cancelled with removeCallbacksAndMessages on that token. Returns false if the looper is
     * quitting.
     */
    public static boolean postDelayedWithToken(final Handler handler, final PendingTask task, final long delay) {
        return handler.postDelayed(task, "retry_token", delay);
    }

    /**
     * The root slice uses an empty URI and a spec named after the record's type at revision 1;
     * addPasswordEntryHints supplies all of its content.
     */
    public static final Slice buildPasswordEntrySliceCopy(final PasswordEntryRecord slice) {
        final String value = slice.type;
        final Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec(value, 1));
        addPasswordEntryHints(slice, builder);
        final var result = builder.build();
        result.getClass();
        return result;
    }

    /**
     * Builds the same slice, from the same steps, as buildPasswordEntrySliceCopy.
     */
    public static final Slice buildPasswordEntrySlice(final PasswordEntryRecord slice) {
        final String value = slice.type;
        final Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec(value, 1));
        addPasswordEntryHints(slice, builder);
        final var result = builder.build();
        result.getClass();
        return result;
    }

    /**
     * Hints are appended in a fixed order: option id, deduplication id, default-icon-preferred as
     * "false", a null affiliated domain, type display name, user name, credential type display
     * name, auto-allowed as "false", then the profile icon. The optional int hints follow, and the
     * pending-intent action comes last.
     */
    public static void addPasswordEntryHints(final PasswordEntryRecord slice, final Slice.Builder builder) {
        final EntryId id = slice.entryId;
        final CharSequence dedup_id = slice.deduplicationId;
        final var optionid_KEY = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_OPTION_ID");
        final var dedup_hint = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEDUPLICATION_ID");
        final var prefdefaulticon_key = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_IS_DEFAULT_ICON_PREFERRED");
        final var domain_key = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AFFILIATED_DOMAIN");
        final String disp = slice.userName;
        final CharSequence disp2 = slice.credentialTypeDisplayName;
        final String type = slice.typeDisplayName;
        final PendingIntent intent = slice.pendingIntent;
        final Icon eicon = slice.icon;
        final var chained = builder.addText(id.value, null, optionid_KEY).addText(dedup_id, null, dedup_hint).addText("false", null, prefdefaulticon_key).addText(null, null, domain_key).addText(type, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_TYPE_DISPLAY_NAME")).addText(disp, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_USER_NAME")).addText(disp2, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_CREDENTIAL_TYPE_DISPLAY_NAME")).addText("false", null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_ALLOWED")).addIcon(eicon, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_PROFILE_ICON"));
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // The default icon hint is added only when the icon's type and resource id equal
                // fixed values; the short-circuit && runs getIconResId only after the type
                // matches. The catch makes an IllegalStateException from these Icon queries skip
                // the hint instead of failing the whole slice.
                if (getIconType(eicon) == 2 && getIconResId(eicon) == 2131230800) {
                    chained.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEFAULT_ICON_RES_ID"));
                }
            }
        } catch (final IllegalStateException exception) {

        }
        if (slice.autoSelectFromOption) {
            builder.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_SELECT_FROM_OPTION"));
        }
        // The pending-intent hint goes on a child builder made from chained. Its built sub-slice
        // travels with the PendingIntent in addAction.
        final Slice pendingIntentSlice = new Slice.Builder(chained).addHints(Collections.singletonList("androidx.credentials.provider.credentialEntry.SLICE_HINT_PENDING_INTENT")).build();
        chained.addAction(intent, pendingIntentSlice, null);
    }

    public static final Slice buildEntrySliceCopy(final CredentialEntryRecord slice) {
        final String value = slice.type;
        final Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec(value, 1));
        addCredentialEntryHints(slice, builder);
        final var result = builder.build();
        result.getClass();
        return result;
    }

    public static final Slice buildEntrySlice(final CredentialEntryRecord slice) {
        final String value = slice.type;
        final Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec(value, 1));
        addCredentialEntryHints(slice, builder);
        final var result = builder.build();
        result.getClass();
        return result;
    }

    /**
     * Same layout and order as addPasswordEntryHints, but for CredentialEntryRecord, whose user
     * name is a CharSequence. Its default icon test compares against a different fixed resource
     * id.
     */
    public static void addCredentialEntryHints(final CredentialEntryRecord slice, final Slice.Builder builder) {
        final EntryId id = slice.entryId;
        final CharSequence dedup_id = slice.deduplicationId;
        final var optionid_KEY = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_OPTION_ID");
        final var dedup_hint = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEDUPLICATION_ID");
        final var prefdefaulticon_key = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_IS_DEFAULT_ICON_PREFERRED");
        final var domain_key = CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AFFILIATED_DOMAIN");
        final CharSequence disp = slice.userName;
        final CharSequence disp2 = slice.credentialTypeDisplayName;
        final String type = slice.typeDisplayName;
        final PendingIntent intent = slice.pendingIntent;
        final Icon eicon = slice.icon;
        final var chained = builder.addText(id.value, null, optionid_KEY).addText(dedup_id, null, dedup_hint).addText("false", null, prefdefaulticon_key).addText(null, null, domain_key).addText(type, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_TYPE_DISPLAY_NAME")).addText(disp, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_USER_NAME")).addText(disp2, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_CREDENTIAL_TYPE_DISPLAY_NAME")).addText("false", null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_ALLOWED")).addIcon(eicon, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_PROFILE_ICON"));
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                if (getIconType(eicon) == 2 && getIconResId(eicon) == 2131230801) {
                    chained.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_DEFAULT_ICON_RES_ID"));
                }
            }
        } catch (final IllegalStateException exception) {

        }
        if (slice.autoSelectFromOption) {
            builder.addInt(1, null, CollectionsKt.listOf("androidx.credentials.provider.credentialEntry.SLICE_HINT_AUTO_SELECT_FROM_OPTION"));
        }
        final Slice pendingIntentSlice = new Slice.Builder(chained).addHints(Collections.singletonList("androidx.credentials.provider.credentialEntry.SLICE_HINT_PENDING_INTENT")).build();
        chained.addAction(intent, pendingIntentSlice, null);
    }

    /**
     * Returns the builder unbuilt, so the caller calls build(). The account name, the action and
     * the auto-select-allowed "false" hint are always written; the note and the credential count
     * bundle only when present.
     */
    public static Slice.Builder buildCreateEntrySlice(final CreateEntryRecord slice) {
        final String account_name = slice.accountName;
        final CharSequence note = slice.note;
        final LinkedHashMap countDisplayInfo = slice.credentialCountInformation;
        final PendingIntent pending_intent = slice.pendingIntent;
        final Slice.Builder builder = new Slice.Builder(Uri.EMPTY, new SliceSpec("CreateEntry", 1));
        builder.addText(account_name, null, CollectionsKt.listOf("androidx.credentials.provider.createEntry.SLICE_HINT_USER_PROVIDER_ACCOUNT_NAME"));
        if (note != null) {
            builder.addText(note, null, CollectionsKt.listOf("androidx.credentials.provider.createEntry.SLICE_HINT_NOTE"));
        }
        // The count hint is added only when toBundle returns a non-null Bundle for the map.
        if (CredentialCountBundles.toBundle(countDisplayInfo) != null) {
            builder.addBundle(CredentialCountBundles.toBundle(countDisplayInfo), null, CollectionsKt.listOf("androidx.credentials.provider.createEntry.SLICE_HINT_CREDENTIAL_COUNT_INFORMATION"));
        }
        final Slice pendingIntentSlice = new Slice.Builder(builder).addHints(Collections.singletonList("androidx.credentials.provider.createEntry.SLICE_HINT_PENDING_INTENT")).build();
        // The auto-select-allowed hint is added after the action, so it follows the action in the
        // slice's item order.
        builder.addAction(pending_intent, pendingIntentSlice, null).addText("false", null, CollectionsKt.listOf("androidx.credentials.provider.createEntry.SLICE_HINT_AUTO_SELECT_ALLOWED"));
        return builder;
    }

    /**
     * Copies name, uri, key and the bot and important flags. The icon is converted to IconCompat
     * only when present and stays null otherwise.
     */
    public static PersonRecord fromPlatformPerson(final Person person) {
        final var name = person.getName();
        IconCompat icon = null;
        if (person.getIcon() != null) {
            icon = IconCompatConverter.fromIcon(person.getIcon());
        }
        final var uri = person.getUri();
        final var key = person.getKey();
        final var bot = person.isBot();
        final var important = person.isImportant();
        final PersonRecord record = new PersonRecord();
        record.name = name;
        record.icon = icon;
        record.uri = uri;
        record.key = key;
        record.bot = bot;
        record.important = important;
        return record;
    }

    /**
     * Reverse of fromPlatformPerson: a null icon stays null instead of being converted.
     */
    public static Person toPlatformPerson(final PersonRecord person) {
        return new Person.Builder().setName(person.name).setIcon(person.icon == null ? null : IconCompatConverter.toIcon(person.icon, null)).setUri(person.uri).setKey(person.key).setBot(person.bot).setImportant(person.important).build();
    }

    public static void addPerson(final Notification.Builder builder, final Person person) {
        builder.addPerson(person);
    }

    public static void setSemanticAction(final Notification.Action.Builder builder, final int action) {
        builder.setSemanticAction(action);
    }

    /**
     * The argument must be an android.graphics.drawable.Icon. Anything else throws
     * ClassCastException, and null throws NullPointerException.
     */
    public static int getIconType(final Object icon) {
        return ((Icon) icon).getType();
    }

    public static int getIconResId(final Object icon) {
        return ((Icon) icon).getResId();
    }

    public static String getIconResPackage(final Object icon) {
        return ((Icon) icon).getResPackage();
    }

    public static Uri getIconUri(final Object icon) {
        return ((Icon) icon).getUri();
    }

    /**
     * Sets, in pixels, the distance from the view's top to its first text baseline.
     */
    public static void setBaselineTopHeight(final TextView view, final int id) {
        view.setFirstBaselineToTopHeight(id);
    }

    /**
     * Each inset getter returns, in pixels, how far content must stay from that edge to avoid the
     * cutout.
     */
    public static int getSafeInsetLeft(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetTop(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static int getSafeInsetRight(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetBottom(final DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    /**
     * The getClass calls make a null manager or executor fail at once with a NullPointerException
     * before registration.
     */
    public static final void registerCameraAvailability(final CameraManager manager, final Executor executor, final CameraManager.AvailabilityCallback callback) {
        manager.getClass();
        executor.getClass();
        manager.registerAvailabilityCallback(executor, callback);
    }

    public static final List<CaptureRequest.Key<?>> getPhysicalCameraRequestKeys(final CameraCharacteristics characteristics) {
        final List<CaptureRequest.Key<?>> availablePhysicalCameraRequestKeys = characteristics.getAvailablePhysicalCameraRequestKeys();
        return availablePhysicalCameraRequestKeys;
    }

    public static final List<CaptureRequest.Key<?>> getSessionKeys(final CameraCharacteristics characteristics) {
        final List<CaptureRequest.Key<?>> availableSessionKeys = characteristics.getAvailableSessionKeys();
        return availableSessionKeys;
    }

    /**
     * The request carries session-wide parameters applied when the session is created; a null
     * receiver fails first.
     */
    public static final void setSessionParameters(final SessionConfiguration receiver, final CaptureRequest request) {
        receiver.getClass();
        receiver.setSessionParameters(request);
    }

    public static final void setSessionInputConfiguration(final SessionConfiguration receiver, final InputConfiguration configuration) {
        receiver.setInputConfiguration(configuration);
    }

    public static final int getMaxSharedSurfaceCount(final OutputConfiguration receiver) {
        final int maxSharedSurfaceCount = receiver.getMaxSharedSurfaceCount();
        return maxSharedSurfaceCount;
    }

    public static final void setPhysicalCameraId(final OutputConfiguration receiver, final String id) {
        receiver.setPhysicalCameraId(id);
    }

    /**
     * The session is built from the configuration's outputs, executor and callback; a
     * CameraAccessException propagates to the caller.
     */
    public static final void createCaptureSession(final CameraDevice receiver, final SessionConfiguration configuration) throws CameraAccessException {
        receiver.createCaptureSession(configuration);
    }

    /**
     * Returns the ids of the physical cameras behind a logical camera, with a null set rejected by
     * a NullPointerException.
     */
    public static final Set<String> getPhysicalCameraIds(final CameraCharacteristics receiver) {
        final Set<String> physicalCameraIds = receiver.getPhysicalCameraIds();
        physicalCameraIds.getClass();
        return physicalCameraIds;
    }

    /**
     * Returns per-physical-camera results keyed by physical camera id.
     */
    public static final Map<String, CaptureResult> getPhysicalCameraResults(final TotalCaptureResult totalCaptureResult) {
        final Map<String, CaptureResult> physicalCameraResults = totalCaptureResult.getPhysicalCameraResults();
        return physicalCameraResults;
    }

    /**
     * The executor is null-checked before opening; the opened device is reported through the
     * callback on that executor.
     */
    public static final void openCamera(final CameraManager cameraManager, final String cameraId, final Executor executor, final CameraDevice.StateCallback callback) throws CameraAccessException {
        executor.getClass();
        cameraManager.openCamera(cameraId, executor, callback);
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(x), so the
        // compiler treats that path as ended. Erasure leaves the cast to T unchecked, so the
        // original throwable is thrown as it is.
        throw (T) thrown;
    }

}
