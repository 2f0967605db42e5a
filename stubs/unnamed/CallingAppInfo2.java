// Stand-in for androidx.credentials.provider.CallingAppInfo: the calling app and its privileged-browser origin.
package unnamed;

import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallingAppInfo2 {
    public final String packageName;
    public final String origin;
    public final SigningInfo signingInfo;

    public CallingAppInfo2(String packageName, String origin, SignatureSet signatures, SigningInfo signingInfo) {
        if (packageName.isEmpty()) throw new IllegalArgumentException("packageName must not be empty");
        this.packageName = packageName;
        this.origin = origin;
        this.signingInfo = signingInfo;
    }

    /**
     * The origin when this app is listed in the allowlist ({"apps":[{"type":"android","info":{"package_name",
     * "signatures":[{"build","cert_fingerprint_sha256"}]}}]}) with its certificate; null without an origin.
     * Throws IllegalArgumentException for an invalid list and IllegalStateException for an unlisted app.
     */
    public String getOrigin(String privilegedAllowlist) {
        Set<String> fingerprints = new HashSet<>();
        try {
            JSONArray apps = new JSONObject(privilegedAllowlist).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                if (!"android".equals(app.getString("type"))) continue;
                JSONObject info = app.getJSONObject("info");
                String name = info.getString("package_name");
                JSONArray sigs = info.getJSONArray("signatures");
                for (int j = 0; j < sigs.length(); j++) {
                    JSONObject sig = sigs.getJSONObject(j);
                    String fingerprint = sig.getString("cert_fingerprint_sha256");
                    boolean skip = "userdebug".equals(sig.optString("build")) && !"userdebug".equals(Build.TYPE);
                    if (name.equals(packageName) && !skip) {
                        fingerprints.add(fingerprint);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("privilegedAllowlist must not be empty, and must be a valid JSON");
        }
        if (origin == null) return null;
        if (signingInfo != null && matches(fingerprints)) return origin;
        throw new IllegalStateException("Origin is not being returned as the calling app did not match the privileged allowlist");
    }

    private boolean matches(Set<String> fingerprints) {
        if (fingerprints.isEmpty()) return false;
        if (signingInfo.hasMultipleSigners()) {
            for (Signature s : signingInfo.getApkContentsSigners()) {
                if (!fingerprints.contains(fingerprint(s))) return false;
            }
            return true;
        }
        Signature[] history = signingInfo.getSigningCertificateHistory();
        return history != null && history.length > 0 && fingerprints.contains(fingerprint(history[0]));
    }

    private static String fingerprint(Signature signature) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                sb.append(String.format(Locale.ROOT, "%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
