/*
 * Hosts the Flutter UI and connects it to Android services through named platform channels that
 * are created each time an engine attaches. Autofill calls read and rewrite the AutofillStore's
 * session key, snapshot files and pending-save queue while holding that store's lock. Deep links,
 * Dropbox sign-in and camera permission answers arrive on later callbacks such as onNewIntent,
 * onResume and onRequestPermissionsResult, so their state is parked in fields until then. onCreate
 * exports the data directory and device name as environment variables, holds a multicast lock and
 * registers one network callback per process; onDestroy releases the lock.
 */
package cn.garnovel.rootkey;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.credentials.CredentialManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.system.Os;
import android.view.autofill.AutofillManager;

import com.dropbox.core.android.AuthActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import unnamed.AutofillStore;
import unnamed.BoundChannelHandler;
import unnamed.DropboxCredential;
import unnamed.FlutterEngine;
import unnamed.FlutterHostActivity;
import unnamed.FlutterHostFragment;
import unnamed.IteratorSource;
import unnamed.LanNetworkCallback;
import unnamed.MainChannelHandler;
import unnamed.MethodCall;
import unnamed.MethodResult;
import unnamed.OnceSequence;
import kotlin.Pair;
import unnamed.PlatformChannel;
import unnamed.PlatformChannelHandler;
import unnamed.PluginRegistrar;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

public final class MainActivity extends FlutterHostActivity {
    public static final int ZERO_VALUE;

    /**
     * Kept so handleDeepLink can push "urlOpened" to Dart; it stays null until onAttachedToEngine
     * creates the channel.
     */
    public PlatformChannel deepLinkChannel;
    public String pendingDeepLink;
    /**
     * Answered and cleared by the next onResume, with either the Dropbox credential or a
     * "cancelled" error.
     */
    public MethodResult pendingDropboxResult;
    /**
     * Answered and cleared only when onRequestPermissionsResult sees request code 4801.
     */
    public MethodResult pendingPermissionResult;
    /**
     * Null when Wi-Fi is unavailable or creating the lock failed; onDestroy releases it only if it
     * is still held.
     */
    public WifiManager.MulticastLock multicastLock;
    /**
     * Gates handleDeepLink: while false, links are stored in pendingDeepLink rather than sent.
     */
    public boolean flutterReady;

    static {
        ZERO_VALUE = 0;
        System.loadLibrary("ffi_bridge");
    }

    @Override
    public final void onDetachedFromEngine(FlutterEngine flutterEngine) {
        // Throws NullPointerException on a null engine, which is a null check.
        flutterEngine.getClass();
        // Drops the autofill channel that onAttachedToEngine stored, so the store stops calling
        // into a detached engine.
        AutofillStore.listener = null;
    }

    @Override
    public final void onAttachedToEngine(FlutterEngine flutterEngine) {
        flutterEngine.getClass();
        // Falls back to looking up the fragment by tag when the field is not set, for example
        // after the fragment manager recreated it.
        FlutterHostFragment fContent = this.flutterFragment;
        if (fContent == null) {
            fContent = (FlutterHostFragment) getHostFragmentManager().findFragmentByTag("flutter_fragment");
        }
        // Plugins are registered unless a fragment exists whose delegate has engineFromHost set.
        if (fContent == null || !fContent.delegate.engineFromHost) {
            PluginRegistrar.registerPlugins(flutterEngine);
        }
        PlatformChannel updateChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "rootkey/update");
        updateChannel.setMethodCallHandler(new MainChannelHandler(this, 0));
        PlatformChannel deepLinkChannelLocal = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "rootkey/deeplink");
        // Assigned before handleDeepLink runs, so the launch intent's link can use the channel.
        this.deepLinkChannel = deepLinkChannelLocal;
        deepLinkChannelLocal.setMethodCallHandler(new BoundChannelHandler(4, this, deepLinkChannelLocal));
        // Handles the intent that started the activity; later intents go through onNewIntent.
        handleDeepLink(getIntent());

        PlatformChannel alipayChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "cn.garnovel.rootkey.alipay");
        alipayChannel.setMethodCallHandler(new MainChannelHandler(this, 1));

        PlatformChannel dropboxChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "cn.garnovel.rootkey.dropbox");
        dropboxChannel.setMethodCallHandler(new MainChannelHandler(this, 2));

        PlatformChannel permChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "rootkey/camera_permission");
        permChannel.setMethodCallHandler(new MainChannelHandler(this, 3));

        PlatformChannel idChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "rootkey/device_id");
        idChannel.setMethodCallHandler(new MainChannelHandler(this, 4));

        PlatformChannel sdkChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "cn.garnovel.rootkey.autofill");
        // The store keeps this channel as its listener until onDetachedFromEngine clears it.
        AutofillStore.listener = sdkChannel;
        // The autofill channel's handler is built with index 5; the other channels use indexes 0
        // to 4 and 6.
        sdkChannel.setMethodCallHandler(new MainChannelHandler(this, 5));

        PlatformChannel clipChannel = new PlatformChannel((PlatformChannelHandler) flutterEngine.dartExecutor.binaryMessenger, "cn.garnovel.rootkey.secure_clipboard");
        clipChannel.setMethodCallHandler(new MainChannelHandler(this, 6));
    }

    /**
     * Dispatches autofill channel methods by name; an unknown name gets notImplemented.
     * Store-changing branches lock AutofillStore.INSTANCE so that reading and rewriting the key,
     * files and queue happen as one step.
     */
    public static final void handleAutofillCall(MainActivity activity, MethodCall call, MethodResult result) throws IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
            NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        call.getClass();
        switch (call.method) {
            case "lockCredentials": {
                AutofillStore store = AutofillStore.INSTANCE;
                Context context = activity.getApplicationContext();
                context.getClass();
                // A missing argument counts as false.
                Boolean keepForBiometric = (Boolean) call.argument("keepForBiometric");
                boolean b = keepForBiometric != null ? keepForBiometric.booleanValue() : false;
                synchronized (store) {
                    byte[] key = AutofillStore.sessionKey;
                    if (key != null) {
                        // The key bytes are zeroed in place before the reference is dropped, so
                        // the old array holds no key material.
                        Arrays.fill(key, 0, key.length, (byte) 0);
                    }
                    AutofillStore.sessionKey = null;
                    // Files survive only when the caller asks to keep biometric unlock and the
                    // biometric key file exists; with keepForBiometric true but no such file,
                    // everything is still cleared.
                    if (!b || !AutofillStore.getBioKeyFile(context).exists()) {
                        AutofillStore.clearFiles(context);
                        AutofillStore.getBioKeyFile(context).delete();
                    }
                }
                result.success(Boolean.TRUE);
                return;
            }
            case "clearCredentials": {
                AutofillStore store = AutofillStore.INSTANCE;
                Context context = activity.getApplicationContext();
                context.getClass();
                synchronized (store) {
                    byte[] key = AutofillStore.sessionKey;
                    if (key != null) {
                        Arrays.fill(key, 0, key.length, (byte) 0);
                    }
                    AutofillStore.sessionKey = null;
                    AutofillStore.clearFiles(context);
                    AutofillStore.getBioKeyFile(context).delete();
                }
                result.success(Boolean.TRUE);
                return;
            }

            // Accepted and answered with true without storing anything.
            case "registerPasskeys":
                result.success(Boolean.TRUE);
                return;

            case "registerCredentials": {
                List lstRegisterCredentials = (List) call.argument("items");
                // Only counts the items: five items give {"saved": 5}, and a missing list gives 0.
                Map reply = Collections.singletonMap("saved", Integer.valueOf(lstRegisterCredentials == null ? 0 : lstRegisterCredentials.size()));
                reply.getClass();
                result.success(reply);
                return;
            }
            case "syncVaultSnapshot": {
                List lstSyncVaultSnapshot = (List) call.argument("items");
                if (lstSyncVaultSnapshot == null) {
                    // A missing list is treated as empty rather than failing.
                    lstSyncVaultSnapshot = EmptyList.INSTANCE;
                }
                Boolean bool = (Boolean) call.argument("biometric");
                boolean biometric = bool != null ? bool.booleanValue() : false;
                try {
                    AutofillStore store = AutofillStore.INSTANCE;
                    Context context = activity.getApplicationContext();
                    context.getClass();
                    // "written" is whatever saveSnapshot returns; "encrypted" is always true. Any
                    // exception becomes a "snapshot_failed" error carrying its message.
                    result.success(MapsKt.mapOf(new Pair("written", store.saveSnapshot(context, lstSyncVaultSnapshot, biometric)), new Pair("encrypted", Boolean.TRUE)));
                } catch (Exception e) {
                    result.error("snapshot_failed", e.getMessage(), null);
                }
                return;
            }
            case "syncPasskeyIndex": {
                List lstSyncPasskeyIndex = (List) call.argument("items");
                if (lstSyncPasskeyIndex == null) {
                    lstSyncPasskeyIndex = EmptyList.INSTANCE;
                }
                Boolean bool = (Boolean) call.argument("biometric");
                boolean biometric = bool != null ? bool.booleanValue() : false;
                try {
                    AutofillStore store = AutofillStore.INSTANCE;
                    Context context = activity.getApplicationContext();
                    context.getClass();
                    // Same pattern as the snapshot, but through syncCredentials and with a
                    // "passkeys_failed" error.
                    result.success(Collections.singletonMap("written", store.syncCredentials(context, lstSyncPasskeyIndex, biometric)));
                } catch (Exception e) {
                    result.error("passkeys_failed", e.getMessage(), null);
                }
                return;
            }
            case "takeCredentialExchange":
                // Always answers null.
                result.success(null);
                return;

            case "drainPendingSaves": {
                AutofillStore store = AutofillStore.INSTANCE;
                Context context = activity.getApplicationContext();
                context.getClass();
                ArrayList lstDrainPendingSaves;
                synchronized (store) {
                    // The queue is read once, and both the rewrite and the reply use that same
                    // list.
                    Iterable pending = AutofillStore.loadPendingList(context);
                    ArrayList passkeys = new ArrayList<>();
                    for (Object entry : pending) {
                        if (Intrinsics.areEqual(((JSONObject) entry).optString("type"), "passkey")) {
                            passkeys.add(entry);
                        }
                    }
                    // Passkey entries stay queued until acknowledged; all entries are handed over.
                    AutofillStore.savePending(context, passkeys);
                    // Each map is built from the list read before the rewrite, so non-passkey
                    // saves are returned once and then leave the queue.
                    lstDrainPendingSaves = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending, 10));
                    for (JSONObject object : (Iterable<JSONObject>) pending) {
                        Map map;
                        // Passkey entries are copied key by key as strings, in the order that
                        // keys() gives them.
                        if (Intrinsics.areEqual(object.optString("type"), "passkey")) {
                            Iterator<String> keys = object.keys();
                            IteratorSource keySource = new IteratorSource(1, keys);
                            OnceSequence keySequence = new OnceSequence(keySource);
                            map = new LinkedHashMap<>();
                            for (Iterator keyIterator = keySequence.iterator(); keyIterator.hasNext();) {
                                Object key = keyIterator.next();
                                map.put(key, object.optString((String) key));
                            }
                        } else {
                            String itemId = object.optString("itemId");
                            // An empty or explicit JSON null itemId is sent as null instead of as
                            // a string.
                            if (itemId.length() <= 0 || object.isNull("itemId")) {
                                itemId = null;
                            }
                            map = MapsKt.mapOf(
                                    new Pair("username", object.optString("username")),
                                    new Pair("password", object.optString("password")),
                                    new Pair("service", object.optString("service")),
                                    new Pair("title", object.optString("title")),
                                    new Pair("itemId", itemId));
                        }
                        lstDrainPendingSaves.add(map);
                    }
                }
                result.success(lstDrainPendingSaves);
                return;
            }
            case "ackPendingPasskeys": {
                List lstAckPendingPasskeys = (List) call.argument("credentialIds");
                // A missing list removes nothing; the set makes repeated IDs harmless.
                List ids = lstAckPendingPasskeys == null ? EmptyList.INSTANCE : lstAckPendingPasskeys;
                Set idSet = CollectionsKt.toSet(ids);
                AutofillStore autofillStore = AutofillStore.INSTANCE;
                Context applicationContext = activity.getApplicationContext();
                applicationContext.getClass();
                synchronized (autofillStore) {
                    Iterable pending = AutofillStore.loadPendingList(applicationContext);
                    ArrayList remaining = new ArrayList<>();
                    for (Object entry : pending) {
                        // Entries without credential_id read as "", so they are removed only if ""
                        // is among the IDs.
                        if (!idSet.contains(((JSONObject) entry).optString("credential_id"))) {
                            remaining.add(entry);
                        }
                    }
                    AutofillStore.savePending(applicationContext, remaining);
                }
                result.success(Boolean.TRUE);
                return;
            }
            case "openSettings":
                // On API 34 and later, the credential-provider settings page is tried first; if it
                // fails to launch, the autofill-service page is tried.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        Intent intent = new Intent("android.settings.CREDENTIAL_PROVIDER");
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                        result.success(Boolean.TRUE);
                        return;
                    } catch (Exception unused) {
                    }
                }
                try {
                    Intent autofillSettings = new Intent("android.settings.REQUEST_SET_AUTOFILL_SERVICE");
                    autofillSettings.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(autofillSettings);
                    result.success(Boolean.TRUE);
                } catch (Exception unused2) {
                    // A failure to open either page is reported as false, not as a channel error.
                    result.success(Boolean.FALSE);
                }
                return;
            case "getState": {
                AutofillManager autofillManager = (AutofillManager) activity.getSystemService(AutofillManager.class);
                // Reports false when the system returns no AutofillManager.
                Boolean autofillEnabled = autofillManager != null && autofillManager.hasEnabledAutofillServices();
                Pair[] pairs = new Pair[5];
                pairs[0] = new Pair("isEnabled", autofillEnabled);
                pairs[1] = new Pair("supportsIncrementalUpdates", Boolean.FALSE);
                pairs[2] = new Pair("platformSupported", Boolean.TRUE);
                boolean passkeysEnabled = false;
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        CredentialManager mgr = activity.getSystemService(CredentialManager.class);
                        if (mgr != null) {
                            // True only if the system reports this app's RootKeyCredentialService
                            // as an enabled credential provider; any exception leaves it false.
                            if (mgr.isEnabledCredentialProviderService(new ComponentName(activity, RootKeyCredentialService.class))) {
                                passkeysEnabled = true;
                            }
                        }
                    } catch (Exception unused3) {
                        passkeysEnabled = false;
                    }
                }
                pairs[3] = new Pair("passkeysEnabled", Boolean.valueOf(passkeysEnabled));
                // Based only on the API level, so on API 34 and later it can be true while
                // passkeysEnabled is false.
                pairs[4] = new Pair("passkeysSupported", Boolean.valueOf(Build.VERSION.SDK_INT >= 34));
                result.success(MapsKt.mapOf(pairs));
                return;
            }

            default:
                result.notImplemented();
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String deviceName;
        try {
            // The environment variables are set before super.onCreate runs; failures are ignored
            // and the activity still starts.
            String path = getFilesDir().getAbsolutePath();
            Os.setenv("ROOTKEY_DATA_DIR", path, true);
        } catch (Exception unused) {
        }
        try {
            String string = Settings.Global.getString(getContentResolver(), "device_name");
            if(string == null){
                deviceName = Build.MODEL;
            }else {
                deviceName = Build.MODEL;
                // A blank name such as "  " is treated as missing, so Build.MODEL is used instead.
                if(StringsKt.isBlank(string)) string = null;
                if(string == null) {
                    string = deviceName;
                }
                deviceName = string;
            }
            Os.setenv("ROOTKEY_DEVICE_NAME", deviceName, true);
        } catch (Exception unused2) {
        }
        super.onCreate(bundle);
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and later, this keeps the app's content out of the recent-apps thumbnail.
            setRecentsScreenshotEnabled(false);
        }
        try {
            Object systemService = getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiManager wmgr = systemService instanceof WifiManager ? (WifiManager) systemService : null;
            WifiManager.MulticastLock mlocal = wmgr != null ? wmgr.createMulticastLock("rootkey-mdns") : null;
            if (mlocal != null) {
                // Without reference counting, the single acquire here is undone by the single
                // release in onDestroy.
                mlocal.setReferenceCounted(false);
                mlocal.acquire();
            }
            this.multicastLock = mlocal;
        } catch (Exception unused3) {
        }

        LanNetworkCallback prev = LanNetwork.wifiCallback;
        Context appCtx = getApplicationContext();
        appCtx.getClass();
        // LanNetwork.wifiCallback is static, so the network callback is registered at most once
        // per process, even if the activity is recreated.
        if (LanNetwork.wifiCallback == null) {
            registerCallback:
            {
                try {
                    System.loadLibrary("ffi_bridge");
                } catch (Throwable ignored3) {
                    // If the native library cannot be loaded, registration is skipped and the
                    // callback stays null.
                    break registerCallback;
                }
                Object cm = appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
                ConnectivityManager accm = cm instanceof ConnectivityManager ? (ConnectivityManager) cm : null;
                if (accm != null) {
                    NetworkRequest req = new NetworkRequest.Builder()
                            .addTransportType(1)
                            .addTransportType(3)
                            .removeCapability(12)
                            .build();
                    LanNetworkCallback cb = new LanNetworkCallback();
                    try {
                        accm.registerNetworkCallback(req, cb);
                        // Stored only after registerNetworkCallback succeeds; if it throws, a
                        // later onCreate will try again.
                        LanNetwork.wifiCallback = cb;
                        synchronized (LanNetwork.wifiHandles) {
                            // Runs under the wifiHandles lock, the same object it updates.
                            LanNetwork.updateWifiHandle();
                        }
                    } catch (Exception ignored2) {
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            WifiManager.MulticastLock mlocal = this.multicastLock;
            // Release is skipped when there is no lock or it is no longer held.
            if (!(mlocal != null ? mlocal.isHeld() : false)) {
                mlocal = null;
            }
            if (mlocal != null) {
                mlocal.release();
            }
        } catch (Exception unused) {
        }
        this.multicastLock = null;
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one.
        setIntent(intent);
        handleDeepLink(intent);
    }

    public final void handleDeepLink(Intent intent) {
        String uri = intent != null ? intent.getDataString() : null;
        if (uri == null) {
            return;
        }
        if (StringsKt.startsWith(uri, "rootkey://", false)) {
            // Deliver immediately once Dart is listening, otherwise keep it for later.
            if (this.flutterReady) {
                PlatformChannel channel = this.deepLinkChannel;
                // When Dart is ready but the channel is missing, the link is dropped rather than
                // stored.
                if (channel != null) {
                    Map mapD = Collections.singletonMap("url", uri);
                    mapD.getClass();
                    channel.invokeMethod("urlOpened", mapD, null);
                    return;
                }
                return;
            }
            this.pendingDeepLink = uri;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int i, String[] permissions, int[] results) {
        permissions.getClass();
        results.getClass();
        super.onRequestPermissionsResult(i, permissions, results);
        // Other request codes are left to the superclass.
        if (i != 4801) {
            return;
        }
        // An empty results array, which happens when the request is interrupted, counts as denied;
        // 0 is PackageManager.PERMISSION_GRANTED.
        boolean granted = results.length != 0 && results[0] == 0;
        MethodResult mr = this.pendingPermissionResult;
        if (mr != null) {
            mr.success(granted);
        }
        this.pendingPermissionResult = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        MethodResult pending = this.pendingDropboxResult;
        if (pending == null) {
            return;
        }
        // This reads the static result that the Dropbox SDK's AuthActivity leaves behind.
        Intent result = AuthActivity.result;
        DropboxCredential credential = null;
        if (result != null ) {
            String string = result.getStringExtra("ACCESS_TOKEN");
            String string2 = result.getStringExtra("ACCESS_SECRET");
            String string3 = result.getStringExtra("UID");

            // A credential is built only when the token, secret and UID are all present and
            // non-empty; otherwise the sign-in is reported as cancelled.
            if (string != null && !"".equals(string) && string2 != null && !"".equals(string2) && string3 != null && !"".equals(string3)) {
                String consumer = result.getStringExtra("CONSUMER_KEY");
                String refresh = result.getStringExtra("REFRESH_TOKEN");
                long expires = result.getLongExtra("EXPIRES_AT", -1L);
                // A missing EXPIRES_AT defaults to -1, which becomes a null expiresAt.
                Long valueOf = expires >= 0 ? Long.valueOf(expires) : null;
                credential = new DropboxCredential(string2, valueOf, refresh, consumer, null);
            }
        }
        // The pending result is cleared before it is answered, so each Dropbox request is answered
        // only once, even across further resumes.
        this.pendingDropboxResult = null;
        if (credential == null) {
            pending.error("cancelled", "user cancelled", null);
            return;
        }
        pending.success(MapsKt.mapOf(new Pair("accessToken", credential.accessToken), new Pair("refreshToken", credential.refreshToken), new Pair("expiresAt", credential.expiresAt)));
    }
}
