// Stand-in for the biometric_storage plugin's cipher controller; the plugin is not part of this build.
package unnamed;

public class EncryptionController {
    public static void process(CipherEvent event, CipherSpec spec, EncryptionController controller, CipherInput input,
                               CipherMode mode, EncryptResultHandler handler) {
        // Always throws here, unlike the biometric_storage plugin, which runs the cipher
        // operation.
        throw new UnsupportedOperationException("biometric_storage is not part of this build");
    }
}
