// Stand-in for Flutter's LocalizationChannel: flutter/localization (JSON method codec), answered from source.
package unnamed;

public final class LocalizationChannel {
    /** The MultiTypeAdapter kind that answers this channel. */
    public static final int HANDLER_KIND = 30;

    public final PlatformChannel channel;
    public LocalizationSource source;

    public LocalizationChannel(MessageTransport messenger) {
        channel = new PlatformChannel(messenger, "flutter/localization", JsonMethodCodec.INSTANCE, null);
        channel.setMethodCallHandler(new MultiTypeAdapter(HANDLER_KIND, this));
    }
}
