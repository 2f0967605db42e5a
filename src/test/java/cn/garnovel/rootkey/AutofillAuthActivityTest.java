/*
 * Runs AutofillAuthActivity under Robolectric. Each test saves a vault through the AutofillTest
 * helpers and launches the activity with autofill extras via open. It then checks the filled
 * dataset id, list filtering, the biometric success and error paths, the create-account fallback
 * or the list height under the keyboard.
 */
package cn.garnovel.rootkey;

import static cn.garnovel.rootkey.AutofillTest.APP;
import static cn.garnovel.rootkey.AutofillTest.login;
import static cn.garnovel.rootkey.AutofillTest.saveVault;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.service.autofill.Dataset;
import android.view.View;
import android.view.WindowInsets;
import android.view.autofill.AutofillId;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import unnamed.AutofillStore;

public class AutofillAuthActivityTest extends AppTestBase {

    /**
     * Launches the activity with the extras it reads: the mode, two constant autofill field ids,
     * the caller package APP, an optional signature and a label. setup() takes it through create,
     * start and resume, so its first decision is already made on return.
     */
    static AutofillAuthActivity open(String mode, String sig) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutofillAuthActivity.class)
                .putExtra("rk_mode", mode)
                .putExtra("rk_username_id", new AutofillId(1))
                .putExtra("rk_password_id", new AutofillId(2))
                .putExtra("rk_pkg", APP)
                .putExtra("rk_sig", sig)
                .putExtra("rk_label", "Shop");
        return Robolectric.buildActivity(AutofillAuthActivity.class, intent).setup().get();
    }

    /**
     * Asserts that the activity finished with RESULT_OK and returns the id of the Dataset in the
     * authentication-result extra, which the tests compare with login ids.
     */
    static String filledId(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Dataset dataset = shadowOf(activity).getResultIntent()
                .getParcelableExtra("android.view.autofill.extra.AUTHENTICATION_RESULT", Dataset.class);
        assertNotNull(dataset);
        return dataset.getId();
    }

    /**
     * Makes the shadow BiometricManager report that authentication is possible, so the activity
     * prompts rather than showing its buttons straight away.
     */
    static void allowBiometrics() {
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setCanAuthenticate(true);
        shadow.setAuthenticatorType(15);
    }

    @Test
    public void unlockScreenFillsTheSingleMatchAtOnce() throws Exception {
        // Only alice's login carries the androidapp URI of APP, so unlock mode finds one match and
        // finishes without a list.
        saveVault(false, login("a1", "alice", "pw-alice", "androidapp://" + APP), login("b1", "bob", "pw-bob", "https://example.org"));

        assertEquals("a1", filledId(open("unlock", null)));
    }

    @Test
    public void pickListNarrowsBySearchAndATapFillsAndRemembersTheUsername() throws Exception {
        saveVault(false,
                login("a1", "alice", "pw-alice", "androidapp://" + APP),
                login("b1", "bob", "pw-bob", "https://example.org"),
                login("c1", "carol", "pw-carol", "https://carol.example.net"));
        // Pick mode lists every saved login, not only those matching APP; the signature ab12 later
        // keys the remembered username.
        AutofillAuthActivity activity = open("pick", "ab12");
        ListView list = activity.findViewById(R.id.list_view);
        TextView count = activity.findViewById(R.id.count);
        EditText search = activity.findViewById(R.id.search);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.account_list_panel).getVisibility());
        assertEquals(3, list.getAdapter().getCount());

        // Spaces around the query are ignored, and an empty result shows the count label with the
        // select-account text.
        search.setText("  zzz ");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals(activity.getString(R.string.account_list_select_account), count.getText().toString());

        // Case is ignored and the URL is searched, so carol.example.net matches; once there is a
        // result, the count label hides.
        search.setText("CAROL.example");
        assertEquals("the url hints are searched too", 1, list.getAdapter().getCount());
        assertEquals(View.GONE, count.getVisibility());
        list.performItemClick(null, 0, 0);

        assertEquals("c1", filledId(activity));
        // The tapped username is remembered in the stored set for APP and ab12.
        assertTrue(AutofillStore.getStoredSet(activity, APP, "ab12", null).contains("carol"));
    }

    @Test
    public void biometricPromptUnwrapsTheKeyAndFills() throws Exception {
        saveVault(true, login("a1", "alice", "pw-alice", "androidapp://" + APP));
        // Clearing the in-memory session key forces the unlock through the biometric prompt and
        // the wrapped key.
        AutofillStore.sessionKey = null;
        allowBiometrics();
        AutofillAuthActivity activity = open("unlock", null);

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Idling the main looper runs any work the prompt callback posted before the result is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("a1", filledId(activity));
    }

    @Test
    public void biometricErrorShowsTheButtonsAndTheUnlockButtonPromptsAgain() throws Exception {
        saveVault(true, login("a1", "alice", "pw-alice", "androidapp://" + APP));
        AutofillStore.sessionKey = null;
        allowBiometrics();
        AutofillAuthActivity activity = open("unlock", null);

        // An error leaves the activity open with the buttons shown and the list hidden; the unlock
        // button then starts a new prompt, which can still succeed.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(10, "cancelled");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_account_text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.account_list_panel).getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.action_biometric_unlock).performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("a1", filledId(activity));
    }

    @Test
    public void lockedWithoutBiometricsCreateAccountOpensTheApp() {
        // With no vault and no biometrics, the activity shows the no-account text; the
        // create-account button opens MainActivity and finishes cancelled.
        AutofillAuthActivity activity = open("unlock", null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_account_text).getVisibility());

        activity.findViewById(R.id.action_create_account).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theKeyboardShrinksTheListToStayAboveIt() throws Exception {
        saveVault(false, login("a1", "alice", "pw-alice", "androidapp://" + APP), login("b1", "bob", "pw-bob", "https://example.org"));
        AutofillAuthActivity activity = open("pick", null);
        ListView list = activity.findViewById(R.id.list_view);
        // 470px screen at density 1: two 64px rows fit under the 55% cap
        assertEquals(128, list.getLayoutParams().height);

        // Dispatching a 200px bottom IME inset to the root recomputes the list height.
        activity.findViewById(R.id.account_list_root).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 200)).build());

        assertEquals("470 - 200 keyboard - 190 margin", 80, list.getLayoutParams().height);
    }
}
