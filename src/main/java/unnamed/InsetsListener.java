/*
 * Applies window insets to the autofill root and records the keyboard height on the activity, then
 * reruns the list resize so the list follows the keyboard.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import cn.garnovel.rootkey.AutofillAuthActivity;

/**
 * Kind 0: the autofill screen draws edge to edge, so its root keeps clear of the system bars and
 * the keyboard; the keyboard height is kept in imeHeight and the list resized to stay above it.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final AutofillAuthActivity activity;

    public InsetsListener(int kind, AutofillAuthActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        // Only the bottom edge of the IME insets matters; it is 0 while the keyboard is hidden.
        int ime = insets.getInsets(WindowInsets.Type.ime()).bottom;
        activity.imeHeight = ime;
        // The keyboard covers the navigation bar, so the larger of the two wins: bar 48 and
        // keyboard 800 give 800, and a closed keyboard gives 48.
        view.setPadding(bars.left, bars.top, bars.right, Math.max(bars.bottom, ime));
        // imeHeight is stored first so the resize sees the new value; before the controller exists
        // the resize is skipped.
        if (activity.listController != null) {
            activity.listController.run();
        }
        return insets;
    }
}
