/*
 * Starts MainActivity under Robolectric and drives its platform channels through the activity's
 * own engine router, as Dart would. It checks replies, started intents, held deep links,
 * permission requests, autofill files and keys, and the network handles passed to LanNetwork. A
 * shadow records every LanNetwork.setWifiHandle call in a static list that is cleared before each
 * test. Calls such as pay, Dropbox authorize and camera ensure are answered later, so tests check
 * replied or pump the main looper before reading values.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import com.dropbox.core.android.AuthActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetwork;

import unnamed.AutofillStore;
import unnamed.DartReply;
import unnamed.DefaultMethodCodec;
import unnamed.MessageRouter;
import unnamed.MethodCall;

/** MainActivity's jobs, driven from the Dart side of the Flutter engine stand-in. */
@Config(shadows = MainActivityTest.ShadowLanNetwork.class)
public class MainActivityTest extends AppTestBase {
    /** Records what LanNetwork hands to the native core. */
    @Implements(LanNetwork.class)
    public static class ShadowLanNetwork {
        /**
         * Static because Robolectric calls the static shadow method; it is cleared per test so
         * that the indexes used in the LAN test start from the setup handle.
         */
        static final List<Long> handles = new ArrayList<>();

        @Implementation
        protected static void setWifiHandle(long handle) {
            // Replaces the real method, so no handle reaches native code in tests; handles are
            // appended oldest first.
            handles.add(handle);
        }
    }

    private static final String AUTOFILL = "cn.garnovel.rootkey.autofill";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MessageRouter dart;

    @Before
    public void startActivity() {
        // Must happen before start(), because activity setup already passes one handle, which the
        // LAN test expects as the single element 0.
        ShadowLanNetwork.handles.clear();
        start(new Intent(Intent.ACTION_MAIN));
    }

    private void start(Intent intent) {
        // setup() runs the activity through create, start and resume, so the channel handlers
        // exist before any test calls them.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        dart = activity.flutterEngine.router;
    }

    private DartReply call(String channel, String method, Object arguments) {
        return dart.invokeFromDart(channel, method, arguments);
    }

    /**
     * Pairs alternating keys and values, so args("a", 1, "b", 2) gives {a=1, b=2}. An odd count
     * throws at keyValues[i + 1], and a repeated key keeps the later value.
     */
    private static Map<String, Object> args(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void updateChannelNamesAndInstallsTheApk() throws Exception {
        File apk = new File(activity.getFilesDir(), "ota_update/new.apk");
        // apkPath only resolves the name under files/ota_update; the file does not have to exist.
        assertEquals(apk.getAbsolutePath(), call("rootkey/update", "apkPath", args("name", "new.apk")).value);
        // Outcomes come back as string values rather than errors; with no file the value is
        // missing.
        assertEquals("missing", call("rootkey/update", "installApk", args("path", apk.getPath())).value);

        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        // With the file present but installs not allowed, the reply is permission and the
        // unknown-sources settings page for this package is opened.
        assertEquals("permission", call("rootkey/update", "installApk", args("path", apk.getPath())).value);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("ok", call("rootkey/update", "installApk", args("path", apk.getPath())).value);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The install intent points at a content URI under the package's ota_update_provider
        // authority, not at the file path.
        assertEquals(Uri.parse("content://" + activity.getPackageName() + ".ota_update_provider/ota_update/new.apk"), install.getData());
        // The exact flag set is compared, so adding or dropping any flag fails the test.
        assertEquals(0x10000001, install.getFlags());

        // The handler's exception (no installer) comes back to Dart as an error.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("error", call("rootkey/update", "installApk", args("path", apk.getPath())).errorCode);
    }

    @Test
    public void deepLinkIsKeptUntilDartIsReadyThenDeliveredAtOnce() {
        // Destroys the activity from @Before so that the new one starts from a VIEW intent instead
        // of MAIN.
        controller.destroy();
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("rootkey://open/1")));
        // The https link neither replaces the held rootkey link nor is sent later; only open/1 and
        // open/2 ever reach Dart.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")));
        assertEquals("rootkey://open/1", activity.pendingDeepLink);
        assertTrue(dart.sentCalls("rootkey/deeplink", DefaultMethodCodec.INSTANCE).isEmpty());

        // ready replies with success and null, clears the held link and sends it to Dart as
        // urlOpened.
        DartReply ready = call("rootkey/deeplink", "ready", null);
        assertTrue(ready.replied);
        assertNull(ready.errorCode);
        assertNull(activity.pendingDeepLink);
        // Once Dart is ready, a new link is sent straight away without being held.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("rootkey://open/2")));

        List<MethodCall> sent = dart.sentCalls("rootkey/deeplink", DefaultMethodCodec.INSTANCE);
        assertEquals(2, sent.size());
        assertEquals("urlOpened", sent.get(0).method);
        assertEquals("rootkey://open/1", sent.get(0).argument("url"));
        assertEquals("rootkey://open/2", sent.get(1).argument("url"));
    }

    @Test
    public void payAnswersOnTheMainThreadWithTheSdkResult() throws Exception {
        // An empty order is rejected at once with bad_args, before any payment work starts.
        assertEquals("bad_args", call("cn.garnovel.rootkey.alipay", "pay", args("order", "")).errorCode);

        DartReply paid = call("cn.garnovel.rootkey.alipay", "pay", args("order", "app_id=1&biz_content={}"));
        // The result is posted to the main looper from elsewhere, so the test sleeps and idles the
        // looper up to 500 times, 10 ms apart, until a reply arrives.
        for (int i = 0; i < 500 && !paid.replied; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("6001", ((Map<?, ?>) paid.value).get("resultStatus"));
    }

    @Test
    public void dropboxAuthorizeIsAnsweredOnResume() {
        // authorize holds its reply until the activity resumes with an auth result; a second call
        // while it waits gets busy.
        DartReply auth = call("cn.garnovel.rootkey.dropbox", "authorize", null);
        assertFalse(auth.replied);
        assertEquals("busy", call("cn.garnovel.rootkey.dropbox", "authorize", null).errorCode);

        Intent result = new Intent();
        result.putExtra("ACCESS_TOKEN", "oauth2:");
        result.putExtra("ACCESS_SECRET", "token-1");
        result.putExtra("UID", "42");
        result.putExtra("REFRESH_TOKEN", "refresh-1");
        result.putExtra("EXPIRES_AT", 1234L);
        // The Dropbox AuthActivity.result static is what the resume path reads; the ACCESS_SECRET
        // extra, not ACCESS_TOKEN, ends up as accessToken.
        AuthActivity.result = result;
        // Pause followed by resume runs onResume, which answers the held authorize reply.
        controller.pause().resume();

        Map<?, ?> credential = (Map<?, ?>) auth.value;
        assertEquals("token-1", credential.get("accessToken"));
        assertEquals("refresh-1", credential.get("refreshToken"));
        assertEquals(1234L, credential.get("expiresAt"));
    }

    @Test
    public void cameraPermissionIsAskedOnceAndAnsweredByTheResult() {
        DartReply ensure = call("rootkey/camera_permission", "ensure", null);
        assertFalse(ensure.replied);
        // The first ensure requests CAMERA with code 4801 and holds its reply; a second ensure
        // while that request is open answers false at once.
        assertEquals(4801, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Boolean.FALSE, call("rootkey/camera_permission", "ensure", null).value);

        // A result with code 4801 and grant 0, which is PERMISSION_GRANTED, answers the held reply
        // true.
        activity.onRequestPermissionsResult(4801, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        assertEquals(Boolean.TRUE, ensure.value);

        // With the permission already granted, ensure answers true immediately without a new
        // request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(Boolean.TRUE, call("rootkey/camera_permission", "ensure", null).value);
    }

    @Test
    public void deviceIdAndUnknownMethods() {
        // With no ANDROID_ID set, the reply is an empty string, not null.
        assertEquals("", call("rootkey/device_id", "get", null).value);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "abc123");
        assertEquals("abc123", call("rootkey/device_id", "get", null).value);
        // Unknown methods on either channel get notImplemented rather than an error.
        assertTrue(call("rootkey/device_id", "remove", null).notImplemented);
        assertTrue(call(AUTOFILL, "unknown", null).notImplemented);
    }

    @Test
    public void clipboardTextIsCopiedAsSensitive() {
        // A missing text argument gives bad_args and nothing is copied.
        assertEquals("bad_args", call("cn.garnovel.rootkey.secure_clipboard", "setConcealed", args()).errorCode);

        DartReply copied = call("cn.garnovel.rootkey.secure_clipboard", "setConcealed", args("text", "s3cret"));
        assertTrue(copied.replied);
        assertNull(copied.errorCode);
        ClipData clip = activity.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("s3cret", clip.getItemAt(0).getText().toString());
        // The sensitivity mark travels as a boolean extra in the clip description.
        assertTrue(clip.getDescription().getExtras().getBoolean("android.content.extra.IS_SENSITIVE"));
    }

    @Test
    public void autofillStateSettingsAndSimpleReplies() {
        Map<?, ?> state = (Map<?, ?>) call(AUTOFILL, "getState", null).value;
        assertEquals(Boolean.FALSE, state.get("isEnabled"));
        assertEquals(Boolean.TRUE, state.get("platformSupported"));
        assertEquals(Boolean.TRUE, state.get("passkeysSupported"));
        assertEquals(Boolean.FALSE, state.get("passkeysEnabled"));
        assertEquals(Boolean.TRUE, call(AUTOFILL, "registerPasskeys", null).value);
        assertTrue(call(AUTOFILL, "takeCredentialExchange", null).replied);
        // registerCredentials reports how many items it got: a list of two gives saved=2.
        assertEquals(Collections.singletonMap("saved", 2),
                call(AUTOFILL, "registerCredentials", args("items", Arrays.asList("a", "b"))).value);

        assertEquals(Boolean.TRUE, call(AUTOFILL, "openSettings", null).value);
        assertEquals("android.settings.CREDENTIAL_PROVIDER", shadowOf(activity).getNextStartedActivity().getAction());
        // After checkActivities(true), no activity resolves the settings intent, so openSettings
        // answers false instead of failing.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Boolean.FALSE, call(AUTOFILL, "openSettings", null).value);
    }

    @Test
    public void autofillSnapshotPasskeysLockAndClear() {
        Map<String, Object> login = args("id", "1", "title", "Mail", "username", "me", "password", "pw",
                "urls", Collections.singletonList("https://mail.example.org"));
        // A single login map gives written=1, and the snapshot is stored encrypted.
        Map<?, ?> written = (Map<?, ?>) call(AUTOFILL, "syncVaultSnapshot", args("items", Collections.singletonList(login))).value;
        assertEquals(1, written.get("written"));
        assertEquals(Boolean.TRUE, written.get("encrypted"));
        // An item that is not a map fails the whole sync with snapshot_failed.
        assertEquals("snapshot_failed", call(AUTOFILL, "syncVaultSnapshot", args("items", Collections.singletonList("x"))).errorCode);

        Map<String, Object> passkey = args("id", "p1", "rp_id", "example.org", "user_name", "me", "algorithm", "-7",
                "credential_id", "AQID", "private_key", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=");
        assertEquals(1, ((Map<?, ?>) call(AUTOFILL, "syncPasskeyIndex", args("items", Collections.singletonList(passkey))).value).get("written"));
        // A passkey item that is not a map gives passkeys_failed.
        assertEquals("passkeys_failed", call(AUTOFILL, "syncPasskeyIndex", args("items", Collections.singletonList("x"))).errorCode);

        // Keeps the key array itself so that the test can check it was wiped in place after the
        // lock.
        byte[] key = AutofillStore.sessionKey;
        File snapshot = new File(AutofillStore.getAutofillDir(activity), "snapshot.enc");
        assertTrue(snapshot.exists());
        assertEquals(Boolean.TRUE, call(AUTOFILL, "lockCredentials", args("keepForBiometric", true)).value);
        assertNull(AutofillStore.sessionKey);
        // Comparing with a new array of the same length shows that lock overwrote every byte with
        // 0 before dropping the reference.
        assertTrue(Arrays.equals(new byte[key.length], key));
        assertFalse("without a biometric key the files go too", snapshot.exists());

        // Writes the snapshot again so that clearCredentials has a file to delete.
        call(AUTOFILL, "syncVaultSnapshot", args("items", Collections.singletonList(login)));
        assertEquals(Boolean.TRUE, call(AUTOFILL, "clearCredentials", null).value);
        assertNull(AutofillStore.sessionKey);
        assertFalse(snapshot.exists());
    }

    @Test
    public void queuedSavesNotifyDartAndAreDrainedAndAcknowledged() throws Exception {
        Context context = activity.getApplicationContext();
        // An empty itemId is enqueued to show that draining turns it into a present key with a
        // null value.
        AutofillStore.INSTANCE.enqueuePending(context, args("type", "password", "username", "me", "password", "pw",
                "service", "https://mail.example.org", "title", "Mail", "itemId", ""));
        AutofillStore.INSTANCE.enqueuePending(context, args("type", "passkey", "credential_id", "c1", "rp_id", "example.org"));
        // Each enqueue posts a pendingSavesChanged notice to the main looper; idling delivers
        // both, so two calls reach Dart.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dart.sentCalls(AUTOFILL, DefaultMethodCodec.INSTANCE).size());
        assertEquals("pendingSavesChanged", dart.sentCalls(AUTOFILL, DefaultMethodCodec.INSTANCE).get(0).method);

        List<?> drained = (List<?>) call(AUTOFILL, "drainPendingSaves", null).value;
        assertEquals(2, drained.size());
        Map<?, ?> password = (Map<?, ?>) drained.get(0);
        assertEquals("pw", password.get("password"));
        assertTrue(password.containsKey("itemId"));
        assertNull(password.get("itemId"));
        assertEquals("c1", ((Map<?, ?>) drained.get(1)).get("credential_id"));
        // Draining removes the password entry but leaves the passkey entry stored until Dart
        // acknowledges it.
        assertEquals(1, AutofillStore.loadPendingList(context).size());

        // Acknowledging credential id c1 removes the remaining passkey entry, leaving the stored
        // list empty.
        assertEquals(Boolean.TRUE, call(AUTOFILL, "ackPendingPasskeys", args("credentialIds", Collections.singletonList("c1"))).value);
        assertTrue(AutofillStore.loadPendingList(context).isEmpty());
    }

    @Test
    public void lanCallbackPassesTheNewestHandleAndDestroyReleasesTheLock() {
        // Setup takes the multicast lock and passes handle 0 once, before any network is reported.
        assertTrue(activity.multicastLock.isHeld());
        assertEquals(Collections.singletonList(0L), ShadowLanNetwork.handles);
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The activity registers exactly one network callback; the test invokes it directly.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        Network first = ShadowNetwork.newInstance(101);
        Network second = ShadowNetwork.newInstance(102);
        callback.onAvailable(first);
        callback.onAvailable(second);
        // The list is now [0, first, second], so index 2 holds the newest available network.
        assertEquals(second.getNetworkHandle(), (long) ShadowLanNetwork.handles.get(2));
        callback.onLost(second);
        // Losing the newest network passes the handle of the earlier one that is still available.
        assertEquals(first.getNetworkHandle(), (long) ShadowLanNetwork.handles.get(3));

        WifiManager.MulticastLock lock = activity.multicastLock;
        // Full teardown releases the multicast lock and clears AutofillStore.listener.
        controller.pause().stop().destroy();
        assertFalse(lock.isHeld());
        assertNull(AutofillStore.listener);
    }
}
