package unnamed;

/** A {@link FlutterUiDisplayListener} that runs an action once and then detaches itself. */
public final class FirstFrameListener implements FlutterUiDisplayListener {
    public final Runnable action;
    public final HostView host;

    /** Creates a listener that runs {@code action} and then removes itself from the host's renderer. */
    public FirstFrameListener(HostView host, Runnable action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onFlutterUiNoLongerDisplayed() {}

    /** Runs the action and removes this listener from the host's renderer, if there is one. */
    @Override
    public final void onFlutterUiDisplayed() {
        // The action runs before the renderer check, so it runs even when host.renderer is null
        // and nothing is detached.
        action.run();
        final io.flutter.embedding.engine.renderer.FlutterRenderer renderer = host.renderer;
        if (renderer != null) {
            renderer.flutterJNI.removeIsDisplayingFlutterUiListener(this);
        }

    }
}
