/*
 * Takes the engine's Dart executor binary messenger and the engine's context, and hands both to
 * the in-app purchase plugin's register call, the only registration made here.
 */
package unnamed;

/**
 * The app's plugin registrant (Flutter's GeneratedPluginRegistrant): starts the plugins' channel handlers on an
 * engine that the host did not hand in. The in-app purchase dispatchers are the only plugin handlers whose plugin,
 * and so whose channels, is known: SecurityHelper's handler belongs to no known channel, and the file selector,
 * biometric storage and scanner parts are no message handlers.
 */
public final class PluginRegistrar {
    private PluginRegistrar() {
    }

    public static void registerPlugins(FlutterEngine engine) {
        MessageTransport messenger = engine.dartExecutor.binaryMessenger;
        InAppPurchasePlugin.register(messenger, engine.context);
    }
}
