// Stand-in for Play Billing's background calls: billing config (kind 2), alternative-billing availability (3) and
// reporting details (4). Without a Play account billing is unavailable.
package unnamed;

import java.util.concurrent.Callable;

public final class ClientTask implements Callable<Object> {
    public final int kind;
    public final PlayBillingClient client;
    public final ResultListener listener;

    public ClientTask(int kind, PlayBillingClient client, ResultListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Every kind gets unavailable; real Play Billing asks the Play Store.
        final ResultInfo result = client.answer(ResultInfo.BILLING_UNAVAILABLE, "Billing is unavailable.");
        client.callbackHandler().post(() -> listener.deliver(result));
        return null;
    }
}
