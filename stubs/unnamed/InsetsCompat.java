// Stand-in for androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener.
package unnamed;

import android.view.View;

public final class InsetsCompat {
    private InsetsCompat() {
    }

    /**
     * Sets the platform listener directly on the view, whereas ViewCompat takes the androidx
     * listener type, which receives WindowInsetsCompat.
     */
    public static void setOnApplyInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
