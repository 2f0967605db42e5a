// Stands in for androidx.window.sidecar.SidecarDisplayFeature: a fold or hinge and its bounds.
package androidx.window.sidecar;

import android.graphics.Rect;

public final class SidecarDisplayFeature {
    private final Rect rect;

    public SidecarDisplayFeature(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
