/*
 * Answers the ready handshake from the Dart side: it marks the activity as listening, replays at
 * most one stored deep link through the same channel, and only then acknowledges the call.
 */
package unnamed;

import java.util.Collections;

import cn.garnovel.rootkey.MainActivity;

/**
 * Method handler bound to an activity and its channel. Kind 4 serves rootkey/deeplink: when Dart says it is ready,
 * links arrive at once from then on, and a link kept while Dart was not listening is pushed through the channel.
 */
public final class BoundChannelHandler implements ChannelCallHandler {
    public final MainActivity activity;
    public final PlatformChannel channel;

    public BoundChannelHandler(int kind, MainActivity activity, PlatformChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        // Only "ready" is answered; any other method reports not implemented instead of failing
        // silently.
        if (!call.method.equals("ready")) {
            result.notImplemented();
            return;
        }
        activity.flutterReady = true;
        String link = activity.pendingDeepLink;
        if (link != null) {
            // Cleared before sending, so a second ready call cannot deliver the same link twice.
            activity.pendingDeepLink = null;
            // The link goes out as a one-entry map under "url"; no reply handler is given, so the
            // delivery outcome is not observed.
            channel.invokeMethod("urlOpened", Collections.singletonMap("url", link), null);
        }
        result.success(null);
    }
}
