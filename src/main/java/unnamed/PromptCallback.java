/*
 * Routes the outcome of a biometric prompt by kind to the two stored targets, casting x and y to
 * the types that kind expects.
 */
package unnamed;

import javax.crypto.Cipher;

import cn.garnovel.rootkey.CredentialActivity;
import kotlin.jvm.functions.Function0;

/**
 * 0: a cipher prompt; success hands the unlocked cipher to CipherCallback x, anything else shows the buttons of
 * activity y. 1: a confirmation prompt; success runs y, error or cancel runs x.
 */
public final class PromptCallback extends BiometricHelper.AuthenticationCallback {
    public final int kind;
    public final Object x;
    public final Object y;

    public PromptCallback(int kind, Object x, Object y) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricHelper.AuthenticationResult result) {
        if (kind == 1) {
            ((Function0) y).invoke();
            return;
        }
        // A prompt that has no crypto object, or a null cipher, yields no cipher, so the user gets
        // the buttons instead of an unlock.
        Cipher cipher = result.getCryptoObject() == null ? null : result.getCryptoObject().getCipher();
        if (cipher == null) {
            ((CredentialActivity) y).setupButtons();
        } else {
            ((CipherCallback) x).onResult(cipher);
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The error code and message are ignored; every error leads to the same fallback for its
        // kind.
        if (kind == 1) {
            ((Function0) x).invoke();
        } else {
            ((CredentialActivity) y).setupButtons();
        }
    }
}
