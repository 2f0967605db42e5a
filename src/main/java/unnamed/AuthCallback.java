/*
 * Connects the biometric prompt to the autofill screen. The cipher the prompt hands back is the
 * only way to the session key, so success drives decryption and then the account list. Any failure
 * along that path, like an error or cancel, returns the screen to its manual buttons.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import cn.garnovel.rootkey.AutofillAuthActivity;
import kotlin.io.FilesKt;

/**
 * The biometric prompt's answer on the autofill screen: on success the authenticated cipher
 * unwraps the session key from dk.bio and the snapshot's accounts are shown; an error or a
 * cancel shows the prompt buttons; a single failed try leaves the prompt open.
 */
public final class AuthCallback extends BiometricHelper.AuthenticationCallback {
    public final AutofillAuthActivity activity;

    public AuthCallback(AutofillAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricHelper.AuthenticationResult result) {
        List accounts = null;
        try {
            Cipher cipher = result.getCryptoObject().getCipher();
            // The cipher was unlocked by the prompt; doFinal over the whole key file yields the
            // raw session key, and a missing file or bad ciphertext throws into the catch below.
            byte[] key = cipher.doFinal(FilesKt.readBytes(AutofillStore.getBioKeyFile(activity)));
            accounts = AutofillStore.loadSnapshot(activity, key);
            // The key is overwritten with zeros once the snapshot has been read, so it does not
            // stay in memory.
            Arrays.fill(key, (byte) 0);
        } catch (Exception e) {
            // Every failure, from an unreadable file to a snapshot that will not load, is treated
            // the same as having no accounts.
            accounts = null;
        }
        if (accounts != null) {
            activity.showCandidates(accounts);
        } else {
            activity.showPromptButtons();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        activity.showPromptButtons();
    }
}
