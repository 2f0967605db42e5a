package unnamed;

/**
 * The app's plugin registrant (Flutter's GeneratedPluginRegistrant): starts the plugins' channel handlers on an
 * engine that the host did not hand in.
 */
public final class PluginRegistrar {
    private PluginRegistrar() {
    }

    public static void registerPlugins(FlutterEngine engine) {
        MessageTransport messenger = engine.dartExecutor.binaryMessenger;
        InAppPurchasePlugin.register(messenger, engine.context);
    }
}
