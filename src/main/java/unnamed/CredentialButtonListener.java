/*
 * One listener class for the three buttons of the credential screen, chosen by kind; both
 * non-cancel kinds start the main activity in a new task before the request is completed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.garnovel.rootkey.CredentialActivity;
import cn.garnovel.rootkey.MainActivity;

/** 0 scan, 1 manual unlock: open the app, where the vault is unlocked; 2 cancel. Each ends the request. */
public final class CredentialButtonListener implements View.OnClickListener {
    public final CredentialActivity activity;
    public final int kind;

    public CredentialButtonListener(CredentialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        activity.completeRequest();
    }
}
