// Stand-in for androidx IconCompat's platform conversions.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

public final class IconCompatConverter {
    public static IconCompat fromIcon(Icon icon) {
        return new IconCompat(icon);
    }

    public static Icon toIcon(IconCompat icon, Context context) {
        return icon.icon;
    }
}
