/*
 * Stores autofill data in an "autofill" folder under the no-backup files directory, using two
 * kinds of encryption. The credential snapshot and the full passkeys are sealed with AES-GCM under
 * a random 32-byte session key held in the static sessionKey. The metadata index and the pending
 * queue are sealed with a non-exportable AES key kept in the Android keystore. saveSnapshot
 * rotates the session key, moves passkeys to the new key, rebuilds metadata and can wrap the new
 * key with a biometric-bound RSA key into dk.bio, which getBioDecryptCipher can later unwrap.
 * loadMeta merges stored metadata with passkeys waiting in the queue that enqueuePending appends
 * to, while isTrustedBrowser decides which browser packages may be served.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.ArraysKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * State lives in static fields, so every caller shares one session key, one listener and one
 * fingerprint cache no matter which instance it uses.
 */
public final class AutofillStore {
    /**
     * Current 32-byte AES key for snapshot.enc and passkeys.enc, or null before any snapshot.
     * saveSnapshot zero-fills the previous array before replacing it, so a caller that kept the
     * old reference then sees only zeros.
     */
    public static volatile byte[] sessionKey;
    /**
     * When non-null, enqueuePending posts a notification for it to the main looper after each
     * queue write.
     */
    public static volatile PlatformChannel listener;
    /**
     * Maps a package name to its accepted SHA-256 certificate fingerprints, built on the first
     * isTrustedBrowser call and reused afterwards. Asset fingerprints are lowercased with colons
     * removed, while BrowserAllowlist entries are added unchanged. Two threads may both build it
     * without a lock, and the later write replaces the earlier one.
     */
    public static volatile HashMap privilegedBrowsers;

    /**
     * Instance methods lock on the object they are called on, so callers go through this one
     * instance for syncCredentials, enqueuePending and saveSnapshot to exclude each other.
     */
    public static final AutofillStore INSTANCE = new AutofillStore();
    /**
     * OAEP with SHA-256 as the main digest and SHA-1 for MGF1. encryptWithBioKey and
     * getBioDecryptCipher both use this spec, and the RSA key is generated allowing both digests,
     * so wrapping and unwrapping of dk.bio stay compatible.
     */
    public static final OAEPParameterSpec oaepSpec = new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);

    /**
     * An empty list deletes pending.enc instead of writing an encrypted empty array, so
     * loadPendingList then returns an empty list without touching the keystore. Every element must
     * be a JSONObject, or the cast throws before anything is written.
     */
    public static void savePending(Context context, ArrayList list) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (list.isEmpty()) {
            new File(getAutofillDir(context), "pending.enc").delete();
            return;
        }
        JSONArray jSONArray = new JSONArray();
        for (Object jSONObject : list) {
            jSONArray.put((JSONObject) jSONObject);
        }
        File file = new File(getAutofillDir(context), "pending.enc");
        byte[] bytes = jSONArray.toString().getBytes(Charsets.UTF_8);
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 1 is encryption. The keystore chooses a fresh random IV on init, and getIV reads it
        // back so it can be stored with the ciphertext.
        instance.init(1, getOrCreateQueueKey());
        byte[] iv = instance.getIV();
        byte[] doFinal = instance.doFinal(bytes);
        // the IV is stored in front of the ciphertext
        FilesKt.writeBytes(file, ArraysKt.plus(iv, doFinal));
    }

    /**
     * Expects the layout from encryptAesGcm: a 12-byte IV followed by ciphertext with a 128-bit
     * tag. A wrong key or any altered byte fails tag verification with an exception instead of
     * returning wrong plaintext, and an input shorter than 12 bytes throws as well.
     */
    public static byte[] decryptAesGcm(byte[] keyBytes, byte[] encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(2, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, encrypted, 0, 12));
        return cipher.doFinal(encrypted, 12, encrypted.length - 12);
    }

    /**
     * Draws a new random 12-byte IV for each call and puts it in front of the result. For example,
     * 40 bytes of plaintext give 12 + 40 + 16 = 68 bytes of output. keyBytes must be a valid AES
     * length (16, 24 or 32 bytes), or init throws; the session key is 32.
     */
    public static byte[] encryptAesGcm(byte[] keyBytes, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(1, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        byte[] doFinal = cipher.doFinal(data);
        return ArraysKt.plus(iv, doFinal);
    }

    /**
     * Returns an RSA-OAEP decrypt cipher initialized with the biometric-bound private key, or null
     * when the alias is missing, holds no private key, or init fails. The cipher is only
     * initialized here; since the key requires authentication for each use, decrypting still needs
     * an authorized operation.
     */
    public static Cipher getBioDecryptCipher(Context context) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey("rootkey_autofill_bio", null);
            PrivateKey privateKey;
            if (key instanceof PrivateKey) {
                privateKey = (PrivateKey) key;
            } else {
                privateKey = null;
            }
            if (privateKey == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(2, privateKey, oaepSpec);
            return cipher;
        } catch (KeyPermanentlyInvalidatedException invalidated) {
            // the key no longer works after a biometric change, so the wrapped session key is dropped with it
            getBioKeyFile(context).delete();
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                keyStore.deleteEntry("rootkey_autofill_bio");
            } catch (Exception ignored) {
            }
            return null;
        } catch (Exception e) {
            // Any other failure yields null without deleting anything, so canUseBiometric simply
            // reports false and dk.bio is kept.
            return null;
        }
    }

    public static File getBioKeyFile(Context context) {
        return new File(getAutofillDir(context), "dk.bio");
    }

    /**
     * Short-circuit order runs the two cheap file checks first. The cipher check runs last and
     * can, as a side effect, delete dk.bio and the key alias when the key was invalidated.
     */
    public static boolean canUseBiometric(ContextWrapper wrapper) {
        return new File(getAutofillDir(wrapper), "snapshot.enc").exists() && getBioKeyFile(wrapper).exists() && getBioDecryptCipher(wrapper) != null;
    }

    /**
     * Calls mkdirs on every call and ignores its result, so an existing directory is fine. The
     * no-backup location keeps these files out of automatic backups.
     */
    public static File getAutofillDir(Context context) {
        File file = new File(context.getNoBackupFilesDir(), "autofill");
        file.mkdirs();
        return file;
    }

    /**
     * Removes the snapshot, passkeys and metadata only. pending.enc, dk.bio, the keystore keys and
     * the in-memory sessionKey are left as they are.
     */
    public static void clearFiles(Context context) {
        new File(getAutofillDir(context), "snapshot.enc").delete();
        new File(getAutofillDir(context), "passkeys.enc").delete();
        new File(getAutofillDir(context), "meta.enc").delete();
    }

    /**
     * Accepts a package only if it is listed in BrowserAllowlist.packages and is either a system
     * or updated-system app, or is signed with one of its known SHA-256 certificate fingerprints.
     * A null packageId, a package missing from the allowlist, or an uninstalled package returns
     * false.
     */
    public static boolean isTrustedBrowser(Service service, String packageId) {
        if (packageId == null || !BrowserAllowlist.packages.contains(packageId)) {
            return false;
        }
        PackageManager packageManager = service.getPackageManager();
        boolean systemApp;
        try {
            systemApp = (packageManager.getApplicationInfo(packageId, 0).flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
        // Built lazily so the comparison string is computed only on releases below API 28, and
        // only when at least one fingerprint is actually compared.
        Lazy lazyValue = LazyKt.lazy(new PackageSignatureLookup(1, service, packageId));
        Map browsers = privilegedBrowsers;
        if (browsers == null) {
            HashMap map = new HashMap<>();
            try {
                InputStream open = service.getAssets().open("privileged_browsers.json");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, Charsets.UTF_8), 8192);
                String readText;
                // The reader is closed on both paths: closeFinally runs before a read failure is
                // rethrown, and close runs after a successful read.
                try {
                    readText = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                // Expected shape: an "apps" array whose items hold "info" with "package_name" and
                // "signatures". Items without info or signatures are skipped. A failure part way
                // through, such as a non-object item, stops parsing but keeps the entries already
                // added to map.
                JSONArray apps = new JSONObject(readText).getJSONArray("apps");
                int length = apps.length();
                for (int i = 0; i < length; i++) {
                    JSONObject info = apps.getJSONObject(i).optJSONObject("info");
                    if (info == null) {
                        continue;
                    }
                    JSONArray signatures = info.optJSONArray("signatures");
                    if (signatures == null) {
                        continue;
                    }
                    int signatureCount = signatures.length();
                    for (int j = 0; j < signatureCount; j++) {
                        JSONObject signature = signatures.getJSONObject(j);
                        // Only signatures marked as release builds are trusted; other build types
                        // are ignored.
                        if (Objects.equals(signature.optString("build"), "release")) {
                            String packageName = info.optString("package_name");
                            Set set = (Set) map.get(packageName);
                            if (set == null) {
                                set = new HashSet<>();
                                map.put(packageName, set);
                            }
                            String fingerprint = signature.optString("cert_fingerprint_sha256");
                            // Normalized so entries compare consistently, for example "AB:CD:EF"
                            // becomes "abcdef".
                            set.add(fingerprint.replace(":", "").toLowerCase(Locale.ROOT));
                        }
                    }
                }
            } catch (Throwable ignored) {
                // a missing or malformed asset leaves only the built-in fingerprints
            }
            // Built-in fingerprints are merged into the asset data and added to any set the asset
            // already created for that package, so they are kept even when the asset fails to
            // load.
            for (Object o : BrowserAllowlist.fingerprints.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                String key = (String) entry.getKey();
                Set value = (Set) entry.getValue();
                Set set = (Set) map.get(key);
                if (set == null) {
                    set = new HashSet<>();
                    map.put(key, set);
                }
                set.addAll(value);
            }
            privilegedBrowsers = map;
            browsers = map;
        }
        Set fingerprints = (Set) browsers.get(packageId);
        if (fingerprints == null) {
            fingerprints = Collections.emptySet();
        }
        if (!BrowserAllowlist.packages.contains(packageId)) {
            return false;
        }
        // An allowlisted system or updated-system app is accepted without any signature check.
        if (systemApp) {
            return true;
        }
        // A non-system app with no known fingerprints is rejected.
        if (fingerprints.isEmpty()) {
            return false;
        }
        Iterator iterator = fingerprints.iterator();
        while (iterator.hasNext()) {
            String fingerprint = (String) iterator.next();
            boolean matches;
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    int length = fingerprint.length();
                    // Converts the hex string two characters at a time, for example "a1ff" gives
                    // the bytes 0xa1 and 0xff. With an odd length, the last single digit becomes
                    // the final byte. A non-hex character throws and is treated as no match.
                    byte[] expected = new byte[(length + 1) / 2];
                    int index = 0;
                    for (int start = 0; start < length; start += 2) {
                        String pair = fingerprint.substring(start, Math.min(start + 2, length));
                        expected[index] = (byte) Integer.parseInt(pair, 16);
                        index++;
                    }
                    // 1 = PackageManager.CERT_INPUT_SHA256
                    matches = packageManager.hasSigningCertificate(packageId, expected, 1);
                } catch (Throwable th) {
                    matches = false;
                }
            } else {
                // Below API 28 the fingerprint is compared as a string with the lazily computed
                // value, so case and separators must match exactly.
                matches = fingerprint.equals((String) lazyValue.getValue());
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a JSON array of login objects into Credential records. With filterBlankPassword,
     * entries whose password is empty are dropped; a missing password also reads as empty through
     * optString. loadMeta passes false because metadata stores no passwords. A malformed array or
     * a non-object item throws JSONException.
     */
    public static ArrayList parseLogins(String content, boolean filterBlankPassword) throws JSONException {
        JSONArray jSONArray = new JSONArray(content);
        ArrayList arrayList = new ArrayList<>(jSONArray.length());
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject item = jSONArray.getJSONObject(i);
            String password = item.optString("password");
            if (filterBlankPassword && password.length() == 0) {
                continue;
            }
            JSONArray urlArr = item.optJSONArray("urls");
            List urls;
            if (urlArr != null) {
                ArrayList found = new ArrayList<>();
                int urlCount = urlArr.length();
                for (int j = 0; j < urlCount; j++) {
                    String url = urlArr.optString(j);
                    if (!StringsKt.isBlank(url)) {
                        found.add(url);
                    }
                }
                urls = found;
            } else {
                urls = Collections.emptyList();
            }
            // The single "url" field is used only when "urls" gave no non-blank entry. For
            // example, "urls":["", " "] with "url":"a.com" gives ["a.com"].
            if (urls.isEmpty()) {
                urls = Collections.emptyList();
                String single = item.optString("url");
                if (!StringsKt.isBlank(single)) {
                    urls = Collections.singletonList(single);
                }
            }
            JSONArray domainArr = item.optJSONArray("domains");
            // Each URL gets exactly one domain slot, matched by index. A missing, blank or literal
            // "null" domain becomes null. For example, urls [a, b] with domains ["x.com"] give
            // domains [x.com, null].
            int size = urls.size();
            ArrayList domains = new ArrayList<>(size);
            for (int j = 0; j < size; j++) {
                String domain;
                if (domainArr == null || (domain = domainArr.optString(j)) == null || StringsKt.isBlank(domain) || domain.equals("null")) {
                    domain = null;
                }
                domains.add(domain);
            }
            arrayList.add(new Credential(item.optString("id"), item.optString("title"), item.optString("username"), password, urls, domains));
        }
        return arrayList;
    }

    /**
     * Returns null instead of throwing when parsing or decoding fails, and also for an empty rp_id
     * or credential_id, a private key that is not exactly 32 bytes, or an algorithm other than -7
     * or -8. The algorithm and rp_id are trimmed before they are checked.
     */
    public static Passkey parsePasskey(JSONObject object) {
        try {
            int algorithm = Integer.parseInt(StringsKt.trim(object.optString("algorithm")).toString());
            String rpId = StringsKt.trim(object.optString("rp_id")).toString();
            byte[] credentialId = Base64Codec.decode(object.optString("credential_id"));
            byte[] privateKey = Base64Codec.decode(object.optString("private_key"));
            // COSE algorithms: -7 = ES256, -8 = EdDSA
            if (rpId.length() != 0 && credentialId.length != 0 && privateKey.length == 32 && (algorithm == -7 || algorithm == -8)) {
                String id = object.optString("id");
                String userName = object.optString("user_name");
                String userHandleText = object.optString("user_handle");
                if (StringsKt.isBlank(userHandleText)) {
                    userHandleText = null;
                }
                // A missing or blank user_handle becomes an empty array rather than null, so
                // Passkey always receives a byte array.
                byte[] userHandle = userHandleText != null ? Base64Codec.decode(userHandleText) : new byte[0];
                return new Passkey(id, rpId, userName, userHandle, credentialId, privateKey, algorithm);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Keeps only queue entries whose type is "passkey" and that parsePasskey accepts; other entry
     * types and invalid passkeys are skipped silently. An unreadable queue yields an empty list.
     */
    public static ArrayList loadPendingPasskeys(Context context) {
        ArrayList pendingPasskeys = new ArrayList<>();
        for (Object o : loadPendingList(context)) {
            if (Objects.equals(((JSONObject) o).optString("type"), "passkey")) {
                pendingPasskeys.add(o);
            }
        }
        ArrayList passkeys = new ArrayList<>();
        for (Object o : pendingPasskeys) {
            Passkey passkey = parsePasskey((JSONObject) o);
            if (passkey != null) {
                passkeys.add(passkey);
            }
        }
        return passkeys;
    }

    /**
     * Generates the 256-bit AES-GCM keystore key on first use and returns the stored key
     * afterwards. The key has no user-authentication requirement, so the queue and metadata can be
     * read without a biometric prompt. The keystore supplies IVs for this key on encryption, which
     * is why savePending and saveMeta read the IV from the cipher.
     */
    public static SecretKey getOrCreateQueueKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey("rootkey_autofill_queue", null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }
        KeyGenParameterSpec build = new KeyGenParameterSpec.Builder("rootkey_autofill_queue", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
        KeyGenerator instance = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        instance.init(build);
        return instance.generateKey();
    }

    /**
     * Reads the same IV-then-ciphertext layout that savePending and saveMeta write. A lost or
     * regenerated queue key makes earlier files fail tag verification.
     */
    public static byte[] decryptWithQueueKey(byte[] encrypted) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        instance.init(2, getOrCreateQueueKey(), new GCMParameterSpec(128, encrypted, 0, 12));
        return instance.doFinal(encrypted, 12, encrypted.length - 12);
    }

    /**
     * Returns null both when the file is absent and when the key does not match or the content is
     * invalid, so callers cannot tell these cases apart. Logins with blank passwords are filtered
     * out.
     */
    public static ArrayList loadSnapshot(Context context, byte[] key) {
        File file = new File(getAutofillDir(context), "snapshot.enc");
        if (!file.exists()) {
            return null;
        }
        try {
            return parseLogins(new String(decryptAesGcm(key, FilesKt.readBytes(file)), Charsets.UTF_8), true);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Reads the metadata under the queue key, then adds pending passkeys not yet listed, matching
     * them by credential ID bytes. Returns null only when there is no readable metadata and no
     * valid pending passkey. With pending passkeys but no metadata, it returns those passkeys with
     * an empty login list.
     */
    public static AutofillMeta loadMeta(Context context) {
        File metaFile = new File(getAutofillDir(context), "meta.enc");
        AutofillMeta meta;
        if (metaFile.exists()) {
            try {
                JSONObject object = new JSONObject(new String(decryptWithQueueKey(FilesKt.readBytes(metaFile)), Charsets.UTF_8));
                JSONArray passkeyArr = object.optJSONArray("passkeys");
                if (passkeyArr == null) {
                    passkeyArr = new JSONArray();
                }
                int count = passkeyArr.length();
                ArrayList passkeys = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    JSONObject item = passkeyArr.getJSONObject(i);
                    passkeys.add(new PasskeyInfo(item.optString("id"), item.optString("rp_id"), item.optString("user_name"), Base64Codec.decode(item.optString("credential_id"))));
                }
                JSONArray loginArr = object.optJSONArray("logins");
                String loginsJson;
                // A missing logins array parses as an empty list instead of failing the whole
                // metadata read.
                if (loginArr == null || (loginsJson = loginArr.toString()) == null) {
                    loginsJson = "[]";
                }
                meta = new AutofillMeta(passkeys, parseLogins(loginsJson, false));
            } catch (Exception e) {
                meta = null;
            }
        } else {
            meta = null;
        }
        ArrayList pending = loadPendingPasskeys(context);
        if (pending.isEmpty()) {
            return meta;
        }
        List known = meta != null ? meta.passkeys : null;
        if (known == null) {
            known = Collections.emptyList();
        }
        // pending passkeys that the stored metadata does not list yet
        ArrayList unsaved = new ArrayList<>();
        // For example, pending credential IDs A and B, with A already in the metadata, leave only
        // B as unsaved.
        outer:
        for (Object o : pending) {
            Passkey passkey = (Passkey) o;
            for (Object info : known) {
                if (Arrays.equals(((PasskeyInfo) info).credentialId, passkey.credentialId)) {
                    continue outer;
                }
            }
            unsaved.add(passkey);
        }
        ArrayList infos = new ArrayList<>(unsaved.size());
        for (Object o : unsaved) {
            Passkey passkey = (Passkey) o;
            infos.add(new PasskeyInfo(passkey.id, passkey.rpId, passkey.userName, passkey.credentialId));
        }
        // Unsaved pending passkeys come first in the merged list, followed by the stored ones.
        ArrayList merged = new ArrayList<>(infos.size() + known.size());
        merged.addAll(infos);
        merged.addAll(known);
        List logins = meta != null ? meta.logins : null;
        if (logins == null) {
            logins = Collections.emptyList();
        }
        return new AutofillMeta(merged, logins);
    }

    /**
     * Reads the full passkeys, private keys included, which are sealed under the session key, so
     * reading them needs sessionKey or a key unwrapped from dk.bio. Invalid entries are skipped. A
     * missing file, a wrong key or bad JSON gives null rather than an empty list.
     */
    public static ArrayList loadPasskeys(Context context, byte[] key) {
        File file = new File(getAutofillDir(context), "passkeys.enc");
        if (!file.exists()) {
            return null;
        }
        try {
            JSONArray jSONArray = new JSONArray(new String(decryptAesGcm(key, FilesKt.readBytes(file)), Charsets.UTF_8));
            ArrayList arrayList = new ArrayList<>();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                Passkey parsePasskey = parsePasskey(jSONArray.getJSONObject(i));
                if (parsePasskey != null) {
                    arrayList.add(parsePasskey);
                }
            }
            return arrayList;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Returns the queue in stored order, oldest first, because enqueuePending appends at the end.
     * A missing file gives an empty list without using the keystore key.
     */
    public static List loadPendingList(Context context) {
        File file = new File(getAutofillDir(context), "pending.enc");
        if (!file.exists()) {
            return Collections.emptyList();
        }
        try {
            JSONArray jSONArray = new JSONArray(new String(decryptWithQueueKey(FilesKt.readBytes(file)), Charsets.UTF_8));
            int length = jSONArray.length();
            ArrayList list = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                list.add(jSONArray.getJSONObject(i));
            }
            return list;
        } catch (Exception e) {
            // an unreadable queue is discarded
            file.delete();
            return Collections.emptyList();
        }
    }

    /**
     * Builds the SharedPreferences key. For example, scope "web", key "a.com" and no subKey give
     * "map|web|a.com"; with subKey "u1" the result is "map|web|a.com|u1".
     */
    public static String mappingKey(String scope, String key, String subKey) {
        if (subKey == null) {
            return "map|" + scope + "|" + key;
        }
        return "map|" + scope + "|" + key + "|" + subKey;
    }

    /**
     * A null key returns the empty set without reading preferences. The returned set may be the
     * preferences' own instance or an immutable empty set, so callers should copy it before
     * changing it.
     */
    public static Set getStoredSet(ContextWrapper wrapper, String scope, String key, String subKey) {
        Set<String> empty = Collections.emptySet();
        if (key != null) {
            Set<String> stringSet = wrapper.getSharedPreferences("rootkey_autofill", Context.MODE_PRIVATE).getStringSet(mappingKey(scope, key, subKey), empty);
            if (stringSet != null) {
                return stringSet;
            }
        }
        return empty;
    }

    /**
     * Wraps data, here the session key, with the public half of the biometric RSA key, creating
     * the key pair first if it is absent. Encryption uses only the public key and needs no
     * authentication. A new biometric enrollment invalidates the private key, so the next call
     * detects this and replaces the key.
     */
    public static byte[] encryptWithBioKey(byte[] data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (keyStore.containsAlias("rootkey_autofill_bio")) {
            // probe the private key so that a key invalidated by a biometric change gets replaced
            try {
                Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                Key key = keyStore.getKey("rootkey_autofill_bio", null);
                instance.init(2, (PrivateKey) key, oaepSpec);
            } catch (KeyPermanentlyInvalidatedException unused) {
                keyStore.deleteEntry("rootkey_autofill_bio");
            }
        }
        if (!keyStore.containsAlias("rootkey_autofill_bio")) {
            // 2048-bit RSA, allowing both SHA-256 and SHA-1 so that oaepSpec, with SHA-1 for MGF1,
            // can be used with this key.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("rootkey_autofill_bio", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setKeySize(2048).setDigests("SHA-256", "SHA-1").setEncryptionPaddings("OAEPPadding").setUserAuthenticationRequired(true).setInvalidatedByBiometricEnrollment(true);
            if (Build.VERSION.SDK_INT >= 30) {
                // Authentication is required for every use of the key.
                builder.setUserAuthenticationParameters(0, KeyProperties.AUTH_BIOMETRIC_STRONG);
            } else {
                // On releases below API 30, a validity duration of -1 requests authentication for
                // every use of the key.
                builder.setUserAuthenticationValidityDurationSeconds(-1);
            }
            KeyGenParameterSpec build = builder.build();
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            generator.initialize(build);
            generator.generateKeyPair();
        }
        Key publicKey = keyStore.getCertificate("rootkey_autofill_bio").getPublicKey();
        // The public key is rebuilt through KeyFactory from its X.509 encoding, so encryption uses
        // a plain software key instead of the keystore's own key object.
        PublicKey generatePublic = KeyFactory.getInstance(publicKey.getAlgorithm()).generatePublic(new X509EncodedKeySpec(publicKey.getEncoded()));
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(1, generatePublic, oaepSpec);
        return cipher.doFinal(data);
    }

    /**
     * Overwrites passkeys.enc with the full list, private keys included, under the given key. An
     * empty list still writes an encrypted empty array rather than deleting the file. algorithm is
     * stored as a string, which parsePasskey parses back with Integer.parseInt.
     */
    public static void savePasskeys(Context context, byte[] key, ArrayList passkeys) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONArray jSONArray = new JSONArray();
        for (Object o : passkeys) {
            Passkey passkey = (Passkey) o;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("id", passkey.id);
            jSONObject.put("rp_id", passkey.rpId);
            jSONObject.put("user_name", passkey.userName);
            jSONObject.put("user_handle", Base64Codec.encode(passkey.userHandle));
            jSONObject.put("credential_id", Base64Codec.encode(passkey.credentialId));
            jSONObject.put("private_key", Base64Codec.encode(passkey.privateKey));
            jSONObject.put("algorithm", String.valueOf(passkey.algorithm));
            jSONArray.put(jSONObject);
        }
        File file = new File(getAutofillDir(context), "passkeys.enc");
        byte[] bytes = jSONArray.toString().getBytes(Charsets.UTF_8);
        FilesKt.writeBytes(file, encryptAesGcm(key, bytes));
    }

    /**
     * Hashes only the first certificate of the chosen array with SHA-256 and joins the digest
     * bytes through ByteFormatter with no separator or limit. Returns null on any exception or
     * when no certificate is found. On API 28 and above, a multi-signer package uses its current
     * signers; otherwise the signing certificate history is used.
     */
    public static String getSignatureHash(ContextWrapper wrapper, String packageName) {
        try {
            PackageManager packageManager = wrapper.getPackageManager();
            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                SigningInfo signingInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                if (signingInfo == null) {
                    signatures = null;
                } else if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                // 64 = PackageManager.GET_SIGNATURES
                signatures = packageManager.getPackageInfo(packageName, 64).signatures;
            }
            byte[] certificate = null;
            if (signatures != null && signatures.length != 0 && signatures[0] != null) {
                certificate = signatures[0].toByteArray();
            }
            if (certificate != null) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate);
                return ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteFormatter(0));
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Reads the value that enqueuePending records under "sig|" plus the package name, or null if
     * none has been stored.
     */
    public static String getStoredSignature(ContextWrapper wrapper, String packageName) {
        return wrapper.getSharedPreferences("rootkey_autofill", Context.MODE_PRIVATE).getString("sig|".concat(packageName), null);
    }

    /**
     * Writes the non-secret index: logins without passwords, and passkeys without private keys or
     * user handles. It is sealed under the keystore queue key, so it can be read without the
     * session key. Null domains are written as empty strings, which parseLogins reads back as
     * null.
     */
    public static void saveMeta(Context context, List logins, List passkeys) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (Credential credential : (List<Credential>) logins) {
            JSONObject loginJson = new JSONObject();
            loginJson.put("id", credential.id);
            loginJson.put("title", credential.title);
            loginJson.put("username", credential.username);
            loginJson.put("urls", new JSONArray(credential.urls));
            ArrayList domains = credential.domains;
            ArrayList domainList = new ArrayList<>(domains.size());
            for (Object o : domains) {
                String str = (String) o;
                if (str == null) {
                    str = "";
                }
                domainList.add(str);
            }
            loginJson.put("domains", new JSONArray(domainList));
            jSONArray.put(loginJson);
        }
        jSONObject.put("logins", jSONArray);
        JSONArray passkeyArray = new JSONArray();
        for (Passkey passkey : (List<Passkey>) passkeys) {
            JSONObject passkeyJson = new JSONObject();
            passkeyJson.put("id", passkey.id);
            passkeyJson.put("rp_id", passkey.rpId);
            passkeyJson.put("user_name", passkey.userName);
            passkeyJson.put("credential_id", Base64Codec.encode(passkey.credentialId));
            passkeyArray.put(passkeyJson);
        }
        jSONObject.put("passkeys", passkeyArray);
        File file = new File(getAutofillDir(context), "meta.enc");
        byte[] bytes = jSONObject.toString().getBytes(Charsets.UTF_8);
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        instance.init(1, getOrCreateQueueKey());
        byte[] iv = instance.getIV();
        byte[] doFinal = instance.doFinal(bytes);
        FilesKt.writeBytes(file, ArraysKt.plus(iv, doFinal));
    }

    /**
     * Replaces the stored passkey set with the valid ones parsed from credentials and returns
     * their count. When no session key exists yet, it first writes an empty snapshot to create
     * one, which replaces any existing snapshot.enc and deletes passkeys.enc.
     */
    public final int syncCredentials(Context context, List credentials, boolean useBiometric) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        synchronized (this) {
            if (AutofillStore.sessionKey == null) {
                saveSnapshot(context, Collections.emptyList(), useBiometric);
            }
            byte[] currentKey = AutofillStore.sessionKey;
            if (currentKey != null) {
                ArrayList arrayList = new ArrayList<>();
                for (Map map : (List<Map>) credentials) {
                    // Each map is converted to a JSONObject so it passes through the same
                    // validation as stored passkeys; invalid ones are silently left out of the
                    // count.
                    Passkey passkey = parsePasskey(new JSONObject(map));
                    if (passkey != null) {
                        arrayList.add(passkey);
                    }
                }
                savePasskeys(context, currentKey, arrayList);
                List snapshot = loadSnapshot(context, currentKey);
                // Reading the snapshot back keeps the login part of meta.enc. A null result, for
                // example after a failed decrypt, leaves the metadata with no logins.
                saveMeta(context, snapshot == null ? Collections.emptyList() : snapshot, arrayList);
                return arrayList.size();
            }
        }
        return 0;
    }

    /**
     * Appends entry to the pending queue, caps the queue at 200 entries, records the package's
     * signature the first time it appears, and notifies the listener. The whole read-modify-write
     * runs under the instance lock, so concurrent calls do not lose entries.
     */
    public final synchronized void enqueuePending(Context context, Map entry) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String packageName;
        int i;
        ArrayList mutableList = new ArrayList<>(loadPendingList(context));
        mutableList.add(new JSONObject(entry));
        // trim the queue by dropping the oldest entries that are not passkeys
        while (mutableList.size() > 200) {
            Iterator it = mutableList.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (!Objects.equals(((JSONObject) it.next()).optString("type"), "passkey")) {
                    i = index;
                    break;
                } else {
                    index++;
                }
            }
            // Passkey entries are never dropped. If every entry is a passkey, the loop stops and
            // the queue stays over the limit. For example, with 201 entries whose first two are
            // passkeys, index 2 is removed.
            if (i >= 0) {
                mutableList.remove(i);
            } else {
                break;
            }
        }
        savePending(context, mutableList);
        Object packageValue = entry.get("package");
        if (packageValue instanceof String) {
            packageName = (String) packageValue;
        } else {
            packageName = null;
        }
        if (packageName != null) {
            Object sigValue = entry.get("sig");
            String signature = null;
            if (sigValue instanceof String) {
                signature = (String) sigValue;
            }
            if (signature != null) {
                SharedPreferences sharedPreferences = context.getSharedPreferences("rootkey_autofill", Context.MODE_PRIVATE);
                // Only the first signature for a package is kept; later entries with a different
                // sig do not overwrite it.
                if (!sharedPreferences.contains("sig|" + packageName)) {
                    sharedPreferences.edit().putString("sig|" + packageName, signature).apply();
                }
            }
        }
        PlatformChannel storeListener = listener;
        if (storeListener != null) {
            // The notification runs later on the main thread, not on the caller's thread inside
            // this call.
            new Handler(Looper.getMainLooper()).post(new ScopeListener(1, storeListener));
        }
    }

    /**
     * Rotates the session key: it generates a new random 32-byte key, writes the credentials to
     * snapshot.enc, moves passkeys from the old key to the new one, rebuilds the metadata and
     * updates dk.bio. Returns the number of credentials passed in, including any that parseLogins
     * later drops for a blank password.
     */
    public final synchronized int saveSnapshot(Context context, List credentials, boolean useBiometric) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        byte[] newKey = new byte[32];
        new SecureRandom().nextBytes(newKey);
        JSONArray jSONArray = new JSONArray();
        for (Map map : (List<Map>) credentials) {
            jSONArray.put(new JSONObject(map));
        }
        File file = new File(getAutofillDir(context), "snapshot.enc");
        byte[] bytes = jSONArray.toString().getBytes(Charsets.UTF_8);
        // sessionKey is switched only at the end, so until then it still holds the old key even
        // though snapshot.enc is already under the new one.
        FilesKt.writeBytes(file, encryptAesGcm(newKey, bytes));
        // passkeys are re-encrypted from the previous session key to the new one
        byte[] oldKey = AutofillStore.sessionKey;
        ArrayList loadPasskeys = oldKey != null ? loadPasskeys(context, oldKey) : null;
        if (loadPasskeys != null) {
            savePasskeys(context, newKey, loadPasskeys);
        } else {
            // Without an old key or readable passkeys, passkeys.enc is deleted, because it could
            // not be moved to the new key.
            new File(getAutofillDir(context), "passkeys.enc").delete();
        }
        // Metadata logins come from parsing the JSON that was just written, so blank-password
        // logins are left out of meta.enc as well.
        List parseLogins = parseLogins(jSONArray.toString(), true);
        saveMeta(context, parseLogins, loadPasskeys == null ? Collections.emptyList() : loadPasskeys);
        // After this step dk.bio either wraps newKey or is absent: a wrapping failure deletes it,
        // and so does turning biometrics off.
        if (useBiometric) {
            try {
                FilesKt.writeBytes(getBioKeyFile(context), encryptWithBioKey(newKey));
            } catch (Exception unused) {
                getBioKeyFile(context).delete();
            }
        } else {
            getBioKeyFile(context).delete();
        }
        byte[] previousKey = AutofillStore.sessionKey;
        if (previousKey != null) {
            Arrays.fill(previousKey, 0, previousKey.length, (byte) 0);
        }
        AutofillStore.sessionKey = newKey;
        return credentials.size();
    }
}
