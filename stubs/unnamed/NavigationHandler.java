// Stand-in for the handler of Flutter's flutter/navigation channel: the host has no route state, so every call
// is acknowledged.
package unnamed;

public final class NavigationHandler implements ChannelCallHandler {
    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        result.success(null);
    }
}
