// Stand-in for the in_app_purchase plugin's BillingClientStateListener: answers startConnection once, and tells Dart of
// a later disconnect with the caller's handle.
package unnamed;

import android.util.Log;

public final class ConnectionListener {
    public final BillingHostImpl host;
    public final ReplyAdapter reply;
    public final long handle;
    private boolean finished;

    public ConnectionListener(BillingHostImpl host, ReplyAdapter reply, long handle) {
        this.host = host;
        this.reply = reply;
        this.handle = handle;
    }

    public void onBillingSetupFinished(ResultInfo result) {
        if (finished) {
            Log.d("InAppPurchasePlugin", "Tried to call onBillingSetupFinished multiple times.");
            return;
        }
        finished = true;
        reply.success(result);
    }

    public void onBillingServiceDisconnected() {
        host.callbacks.onBillingServiceDisconnected(handle);
    }
}
