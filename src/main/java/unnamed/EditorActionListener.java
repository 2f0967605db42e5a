/*
 * Search box action handler that closes the soft keyboard through a static helper.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.garnovel.rootkey.AutofillAuthActivity;

/** The search box's IME action closes the keyboard so the whole list shows. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final AutofillAuthActivity activity;

    public EditorActionListener(AutofillAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        hideKeyboard(activity);
        // Returning true consumes the action, so the editor's default handling does not run.
        return true;
    }

    static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // No focused view or no input service means there is no keyboard to hide, so nothing
        // happens.
        if (focus != null && imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
