// Stands in for Flutter's FlutterRenderer: its flutterJNI keeps the UI-display listeners.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import unnamed.FlutterUiDisplayListener;

public final class FlutterRenderer {
    public final FlutterJNI flutterJNI = new FlutterJNI();

    /** Stands in for FlutterJNI's listener set. */
    public static final class FlutterJNI {
        public final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();

        public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
            listeners.remove(listener);
        }
    }
}
