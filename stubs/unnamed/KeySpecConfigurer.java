// Stand-in for the biometric_storage plugin's key options: adds its settings to a key spec builder.
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

public interface KeySpecConfigurer {
    void configure(KeyGenParameterSpec.Builder builder);
}
