// Stand-in for androidx.biometric.BiometricManager, over the platform android.hardware.biometrics.BiometricManager.
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

public final class BiometricManagerCompat {
    private final BiometricManager manager;

    private BiometricManagerCompat(BiometricManager manager) {
        this.manager = manager;
    }

    public static BiometricManagerCompat getInstance(Context context) {
        return new BiometricManagerCompat(context.getSystemService(BiometricManager.class));
    }

    /** 0 when the authenticators can be used; 12 (no hardware) when there is no manager. */
    public int canAuthenticate(int authenticators) {
        // Before API 29, androidx checks fingerprint hardware; this stub reports no hardware
        // there.
        return manager == null ? BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE : manager.canAuthenticate(authenticators);
    }
}
