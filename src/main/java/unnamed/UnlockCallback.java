/*
 * Serves as both a cipher callback and a no-argument function, choosing its behaviour by kind. As
 * a function it applies a to b. As a cipher callback it unwraps the session key from the biometric
 * key file, then either completes a password lookup or passes the merged passkey lists to b.
 */
package unnamed;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import cn.garnovel.rootkey.CredentialActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Continuations of the credential prompts. 3: unwrap the session key and look up password item b;
 * 4: unwrap the session key and hand all passkeys to task b; 5: hand list b to task a.
 */
public final class UnlockCallback implements CipherCallback, Function0 {
    public final int kind;
    public final Object a;
    public final Object b;

    public UnlockCallback(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object invoke() {
        return ((Function1) a).invoke(b);
    }

    @Override
    public void onResult(Cipher cipher) {
        CredentialActivity activity = (CredentialActivity) a;
        byte[] key;
        try {
            // dk.bio holds the session key wrapped with the biometric RSA key.
            key = cipher.doFinal(Files.readAllBytes(AutofillStore.getBioKeyFile(activity).toPath()));
        } catch (Exception e) {
            // A read or decrypt failure ends the request with a null result rather than asking
            // again.
            activity.finishGetCredential(null);
            return;
        }
        if (kind == 3) {
            CredentialActivity.completePasswordLookup(activity, (String) b, AutofillStore.loadSnapshot(activity, key));
            return;
        }
        // Saved passkeys come before pending ones; a null saved list is skipped, so pending
        // passkeys still reach b.
        List passkeys = new ArrayList();
        List saved = AutofillStore.loadPasskeys(activity, key);
        if (saved != null) passkeys.addAll(saved);
        passkeys.addAll(AutofillStore.loadPendingPasskeys(activity));
        ((Function1) b).invoke(passkeys);
    }
}
