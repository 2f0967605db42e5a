// Stand-in for CameraX's ListFuture: a future completed through its one completer.
package unnamed;

public class AggregateFuture extends SettableCameraFuture {
    public ResultCompleter completer;
}
