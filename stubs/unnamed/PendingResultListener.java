// Stand-in for the file_selector plugin's listener of one activity result request.
package unnamed;

public class PendingResultListener extends ListenerEntry {
    public final PlatformChannelHandler owner;
    public final int requestCode;
    public final PickCallback callback;

    public PendingResultListener(PlatformChannelHandler owner, int requestCode, PickCallback callback) {
        this.owner = owner;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
