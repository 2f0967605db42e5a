// Stand-in for Flutter's StandardMethodCodec.INSTANCE under the name the keyboard channel uses.
package unnamed;

public final class CallCodec {
    public static final DefaultMethodCodec INSTANCE = DefaultMethodCodec.INSTANCE;

    private CallCodec() {
    }
}
