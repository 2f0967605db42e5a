// Stand-in for Flutter's FlutterEngine: no Dart VM; its messenger is a PlatformChannelHandler over a MessageRouter,
// and it starts the engine's own channel handlers.
package unnamed;

import android.content.Context;

public class FlutterEngine {
    public static final class DartExecutor {
        public final MessageTransport binaryMessenger;

        DartExecutor(MessageTransport binaryMessenger) {
            this.binaryMessenger = binaryMessenger;
        }
    }

    public final MessageRouter router = new MessageRouter();
    public final DartExecutor dartExecutor;
    /** The context the engine was created with (the host activity), for plugins that need it. */
    public final Context context;

    public FlutterEngine(Context context) {
        this.context = context;
        PlatformChannelHandler messenger = new PlatformChannelHandler(2, router);
        dartExecutor = new DartExecutor(messenger);
        // The engine's own channels, as the embedding starts them.
        new PlatformChannelHandler(messenger);
        new MultiTypeAdapter(messenger, 29);
        new MultiTypeAdapter(messenger, 0);
        new MultiTypeAdapter(messenger);
        new LocaleHelper(context, new LocalizationChannel(messenger));
        new BasicChannel(messenger, "flutter/accessibility", StandardMessageCodec.INSTANCE, null).setMessageHandler(
                new PlatformChannelHandler(4, new EngineState(context, new SelectorStrategy(3), new ScoringStrategy(3), false)));
    }
}
