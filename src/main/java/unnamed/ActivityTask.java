/*
 * Kotlin no-argument function object that, when invoked, makes the credential activity set up its
 * buttons; it returns null because Function0 must return an Object.
 */
package unnamed;

import cn.garnovel.rootkey.CredentialActivity;
import kotlin.jvm.functions.Function0;

/** The prompt's fallback: the screen shows its scan, unlock and cancel buttons. */
public final class ActivityTask implements Function0 {
    public final CredentialActivity activity;
    public final int kind;

    public ActivityTask(CredentialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.setupButtons();
        return null;
    }
}
