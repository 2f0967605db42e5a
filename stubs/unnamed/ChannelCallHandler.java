// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package unnamed;

public interface ChannelCallHandler {
    void onMethodCall(MethodCall call, MethodResult result) throws Exception;
}
