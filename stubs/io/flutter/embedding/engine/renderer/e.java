// Stands in for Flutter's renderer holder (R8 name e): a is the FlutterRenderer whose UI-display listeners it keeps.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import unnamed.FlutterUiDisplayListener;

public final class e {
    public final Renderer a = new Renderer();

    /** Stands in for FlutterRenderer's listener set. */
    public static final class Renderer {
        public final Set<FlutterUiDisplayListener> listeners = new CopyOnWriteArraySet<>();

        public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
            listeners.remove(listener);
        }
    }
}
