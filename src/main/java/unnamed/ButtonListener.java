/*
 * One listener class serves three autofill buttons, chosen by kind. The unlock kind tries to
 * rebuild the biometric prompt around a decrypt cipher and hands the outcome to AuthCallback.
 * Without a cipher or a usable authenticator it falls through to the same exit as create account:
 * start the main activity in a new task, then cancel and finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import javax.crypto.Cipher;

import cn.garnovel.rootkey.AutofillAuthActivity;
import cn.garnovel.rootkey.MainActivity;
import cn.garnovel.rootkey.R;

/**
 * Clicks on the autofill screen. 0: a tap outside the panel cancels; 1: create account opens the
 * app and cancels; 2: biometric unlock prompts again, or opens the app when biometrics can't unlock.
 */
public final class ButtonListener implements View.OnClickListener {
    public final AutofillAuthActivity activity;
    public final int kind;

    public ButtonListener(AutofillAuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // The decrypt cipher is only requested when biometric unlock is set up; otherwise the
            // cipher stays null and the prompt is skipped.
            Cipher cipher = AutofillStore.canUseBiometric(activity) ? AutofillStore.getBioDecryptCipher(activity) : null;
            // The same value 15 is checked here and requested on the prompt, so the prompt asks
            // only for authenticators just confirmed usable.
            if (cipher != null && BiometricManagerCompat.getInstance(activity).canAuthenticate(15) == 0) {
                PromptInfoBuilder builder = new PromptInfoBuilder();
                builder.title = activity.getString(R.string.autofill_auth_title);
                builder.subtitle = activity.label != null
                        ? activity.getString(R.string.autofill_auth_subtitle_named, activity.label)
                        : activity.getString(R.string.autofill_auth_subtitle);
                builder.negativeButtonText = activity.getString(R.string.autofill_auth_negative);
                builder.allowedAuthenticators = 15;
                new BiometricHelper(activity, CredentialUtils.getMainExecutor(activity), new AuthCallback(activity))
                        .authenticate(builder.build(), new CipherCryptoObject(cipher));
                // Returning keeps the screen open while the prompt runs; falling through would
                // cancel the request under it.
                return;
            }
        }
        // Kind 0 only dismisses, while create account and a biometric unlock that could not run
        // both open the app.
        if (kind != 0) {
            activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Every path that reaches here reports cancelled and closes the screen.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
