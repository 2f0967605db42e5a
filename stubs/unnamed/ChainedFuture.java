// Stand-in for CameraX's FutureChain: a future completed through its one completer.
package unnamed;

public class ChainedFuture extends SettableCameraFuture {
    public ResultCompleter completer;
}
