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
    public final void a() {}

    /** Runs the action and removes this listener from the host's renderer, if there is one. */
    @Override
    public final void b() {
        // The action runs before the renderer check, so it runs even when host.renderer is null
        // and nothing is detached.
        action.run();
        final io.flutter.embedding.engine.renderer.e renderer = host.renderer;
        if (renderer != null) {
            renderer.a.removeIsDisplayingFlutterUiListener(this);
        }

    }
}
