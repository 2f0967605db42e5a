// Stand-in for the handler of Flutter's flutter/mousecursor channel: the host has no pointer, so a system cursor
// request is acknowledged.
package unnamed;

public final class CursorHandler implements ChannelCallHandler {
    public CursorHandler(int kind, MultiTypeAdapter owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if (call.method.equals("activateSystemCursor")) {
            // Answers true without reading the kind argument, while Flutter's channel first passes
            // kind to the platform cursor handler.
            result.success(Boolean.TRUE);
        } else {
            result.notImplemented();
        }
    }
}
