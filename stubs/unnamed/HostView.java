// Stands in for Flutter's FlutterView as FirstFrameListener sees it: the renderer it is attached to, if any.
package unnamed;

public class HostView {
    public io.flutter.embedding.engine.renderer.FlutterRenderer renderer;
}
