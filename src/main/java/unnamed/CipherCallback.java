/*
 * A single-method interface, so a lambda can stand in for it.
 */
package unnamed;

import javax.crypto.Cipher;

/** Receives the cipher that a biometric prompt unlocked. */
public interface CipherCallback {
    void onResult(Cipher cipher);
}
