/*
 * Answers platform-channel method calls for several channels, each served by an instance whose
 * index chooses the branch. Each branch checks call.method, replies through the MethodResult with
 * success, error or notImplemented, and covers APK install, payment, authorization, camera
 * permission, the device ID, autofill and the clipboard. The authorization and camera branches do
 * not answer at once; they store the result on the activity (pendingDropboxResult,
 * pendingPermissionResult) for a later reply, and that stored value also blocks a second request
 * while the first is open.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PersistableBundle;
import android.provider.Settings;

import cn.garnovel.rootkey.MainActivity;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import kotlin.collections.ArraysKt;

public final class MainChannelHandler implements ChannelCallHandler {
    /**
     * Fixed at construction; 0 to 5 select a branch, and any other value falls to the setConcealed
     * clipboard branch.
     */
    public final int index;
    public final MainActivity activity;

    public MainChannelHandler(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        switch (this.index) {
            case 0:
                int ZERO_VALUE_3 = MainActivity.ZERO_VALUE;
                String method = call.method;
                if (method.equals("apkPath")) {
                    String name = (String) call.argument("name");
                    // Builds filesDir/ota_update/name, for example name "app.apk" gives the
                    // absolute path of filesDir/ota_update/app.apk. A null name yields the
                    // ota_update directory itself.
                    String apkPath = new File(new File(this.activity.getFilesDir(), "ota_update"), name != null ? name : "").getAbsolutePath();
                    ((MethodResult) result).success(apkPath);
                } else if (method.equals("installApk")) {
                    String path = (String) call.argument("path");
                    // A null path becomes an empty File, which does not exist, so the reply is
                    // "missing".
                    File file = new File(path != null ? path : "");
                    if (!file.exists()) {
                        ((MethodResult) result).success("missing");
                    } else if (!this.activity.getPackageManager().canRequestPackageInstalls()) {
                        this.activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                                Uri.parse("package:" + this.activity.getPackageName())));
                        ((MethodResult) result).success("permission");
                    } else {
                        // The installer cannot read the app's private file path, so the file is
                        // exposed as a content URI under the authority packageName +
                        // ".ota_update_provider".
                        Uri uri = FileUriProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".ota_update_provider", file);
                        Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
                        intent.setData(uri);
                        // new task, with read access granted to the installer
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // "ok" only means the installer screen was started, not that the install
                        // succeeded.
                        this.activity.startActivity(intent);
                        ((MethodResult) result).success("ok");
                    }
                } else {
                    ((MethodResult) result).notImplemented();
                }
                return;
            case 1:
                int ZERO_VALUE_0 = MainActivity.ZERO_VALUE;
                String payMethod = call.method;
                if (!payMethod.equals("pay")) {
                    ((MethodResult) result).notImplemented();
                } else {
                    String order = (String) call.argument("order");
                    // Payment runs on a new thread, and PayTask holds the result to reply later. A
                    // null or empty order fails at once with bad_args.
                    if (order != null && order.length() != 0) {
                        (new Thread(new PayTask(this.activity, order, (MethodResult) result, 12))).start();
                    } else {
                        ((MethodResult) result).error("bad_args", "order missing", null);
                    }

                }
                break;
            case 2:
                int ZERO_VALUE_4 = MainActivity.ZERO_VALUE;
                if (call.method.equals("authorize")) {
                    // Only one authorization may be open; a second call while the stored result is
                    // set gets "busy".
                    if (this.activity.pendingDropboxResult != null) {
                        ((MethodResult) result).error("busy", "authorization already in progress", null);
                    } else {
                        // The result is stored before the flow starts so the later completion can
                        // reply to it. If starting throws, it is cleared again so the next attempt
                        // is not reported as busy.
                        MethodResult reply = this.activity.pendingDropboxResult = (MethodResult) result;
                        try {
                            AuthConfig config = AuthConfig.DEFAULT;
                            // These five scopes are requested together; changing them changes what
                            // the user is asked to grant.
                            OAuthFlow.start(this.activity, new AuthRequestConfig(config),
                                    ArraysKt.toList(new String[]{"account_info.read", "files.metadata.read",
                                    "files.metadata.write", "files.content.read", "files.content.write"}));
                        } catch (Exception e) {
                            this.activity.pendingDropboxResult = null;
                            reply.error("auth_failed", e.getMessage(), null);
                        }
                    }
                } else {
                    ((MethodResult) result).notImplemented();
                }
                break;
            case 3:
                int ZERO_VALUE_1 = MainActivity.ZERO_VALUE;
                if (!call.method.equals("ensure")) {
                    ((MethodResult) result).notImplemented();
                } else if (this.activity.checkSelfPermission("android.permission.CAMERA") == 0) {
                    ((MethodResult) result).success(Boolean.TRUE);
                } else if (this.activity.pendingPermissionResult != null) {
                    ((MethodResult) result).success(Boolean.FALSE);
                } else {
                    this.activity.pendingPermissionResult = (MethodResult) result;
                    // The result stays pending until the permission callback, which receives 4801
                    // back as its request code.
                    this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 4801);
                }

                break;
            case 4:
                int ZERO_VALUE_2 = MainActivity.ZERO_VALUE;
                if (!call.method.equals("get")) {
                    ((MethodResult) result).notImplemented();
                } else {
                    // A null ANDROID_ID is replaced with an empty string, so the caller always
                    // gets a String.
                    String id = Settings.Secure.getString(this.activity.getContentResolver(), "android_id");
                    ((MethodResult) result).success(id != null ? id : "");
                }

                break;
            case 5:
                // Every call on this channel, of any method name, is handled by the activity's
                // static handler.
                MainActivity.handleAutofillCall(this.activity, call, (MethodResult) result);
                break;
            default:
                int ZERO_VALUE = MainActivity.ZERO_VALUE;
                if (!call.method.equals("setConcealed")) {
                    ((MethodResult) result).notImplemented();
                } else {
                    String text = (String) call.argument("text");
                    // Only a null text is rejected; an empty string is copied as is.
                    if (text == null) {
                        ((MethodResult) result).error("bad_args", "expect {text}", null);
                    } else {
                        try {
                            ClipboardManager cm = this.activity.getSystemService(ClipboardManager.class);
                            ClipData clip = ClipData.newPlainText("", text);
                            // On API 33 and above the clip is marked sensitive so the system
                            // clipboard preview hides its content.
                            if (Build.VERSION.SDK_INT >= 33) {
                                ClipDescription description = clip.getDescription();
                                PersistableBundle bundle = new PersistableBundle();
                                bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
                                description.setExtras(bundle);
                            }

                            cm.setPrimaryClip(clip);
                            ((MethodResult) result).success(null);
                        } catch (Exception e) {
                            String message = e.getMessage();
                            ((MethodResult) result).error("clipboard_failed", message, null);
                        }

                    }
                }
                break;
        }

    }
}
