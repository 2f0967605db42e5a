package unnamed;

import cn.garnovel.rootkey.CredentialActivity;

/** The prompt's fallback: the screen shows its scan, unlock and cancel buttons. */
public final class ActivityTask implements Action {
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
