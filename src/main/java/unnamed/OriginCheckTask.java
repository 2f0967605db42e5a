/*
 * Runnable for a background thread: it runs the relying-party verification for the caller and
 * rpId, then posts the result to the UI thread, where the continuation task receives it.
 */
package unnamed;

import cn.garnovel.rootkey.CredentialActivity;

/** Verifies the caller against the rpId off the main thread, then continues the flow on it. */
public final class OriginCheckTask implements Runnable {
    public final CredentialActivity activity;
    public final CallingAppInfo2 caller;
    public final String rpId;
    public final CredentialFlowTask task;
    public final int kind;

    public OriginCheckTask(CredentialActivity activity, CallingAppInfo2 caller, String rpId, CredentialFlowTask task, int kind) {
        this.activity = activity;
        this.caller = caller;
        this.rpId = rpId;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        VerificationResult result = CredentialUtils.verifyRelyingParty(activity, caller, rpId);
        // result never changes, so the lambda can capture it; runOnUiThread runs the task at once
        // when already on the UI thread.
        activity.runOnUiThread(() -> task.invoke(result));
    }
}
