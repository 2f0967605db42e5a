// Stand-in for Flutter's io.flutter.view.AccessibilityBridge: sends accessibility events for the Flutter view.
package io.flutter.view;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityBridge {
    public View rootAccessibilityView;

    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualViewId);
        return event;
    }

    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualViewId, eventType));
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        AccessibilityManager manager = (AccessibilityManager) rootAccessibilityView.getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        ViewParent parent = rootAccessibilityView.getParent();
        // Drops the event when the view has no parent, where Flutter's bridge calls the parent
        // without a check.
        if (manager == null || !manager.isEnabled() || parent == null) {
            return;
        }
        parent.requestSendAccessibilityEvent(rootAccessibilityView, event);
    }
}
