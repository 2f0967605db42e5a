// Stand-in for androidx.core.graphics.drawable.IconCompat (not served): wraps a platform Icon.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
    public final Icon icon;

    public IconCompat(Icon icon) {
        this.icon = icon;
    }
}
