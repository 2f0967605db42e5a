/*
 * Raises a bottom inset to cover the caption bar, using the largest bottom edge among the caption
 * bar's bounding rectangles in the root window insets of the context's activity. If no activity,
 * window or insets are found, the inset stays unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Window;
import android.view.WindowInsets;

import java.util.Collections;
import java.util.List;

public final class CaptionBarInsets {
    public static void applyCaptionBarInset(Context context, BarInsets insets) {
         WindowInsets in = getRootWindowInsets(context);

        List<android.graphics.Rect> boundingRects =
                in == null
                        ? Collections.emptyList()
                        : in.getBoundingRects(WindowInsets.Type.captionBar());

        int bottom = insets.bottom;
        // Bottom only ever grows: a bottom of 10 with rectangles ending at 4 and 32 becomes 32.
        for (Rect rect : boundingRects) {
            bottom = Math.max(bottom, rect.bottom);
        }


        insets.bottom = bottom;
    }

    private static WindowInsets getRootWindowInsets(Context context) {
        final Activity activity = ContextUtils.findActivity(context);
        if (activity == null) {
            return null;
        }

        final Window v = activity.getWindow();
        if (v == null) {
            return null;
        }

        return v.getDecorView().getRootWindowInsets();
    }

}
