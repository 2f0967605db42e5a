// Stand-in for androidx.biometric.BiometricPrompt.CryptoObject holding a Cipher.
package unnamed;

import javax.crypto.Cipher;

/**
 * Holds only a Cipher, while BiometricPrompt.CryptoObject also accepts a Signature or a Mac.
 */
public final class CipherCryptoObject {
    private final Cipher cipher;

    public CipherCryptoObject(Cipher cipher) {
        this.cipher = cipher;
    }

    public Cipher getCipher() {
        return cipher;
    }
}
