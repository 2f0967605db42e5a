// Stand-in for Play Billing's BillingClient.Builder.
package unnamed;

import android.content.Context;

public final class ClientBuilder {
    public final Context context;
    public PendingPurchasesConfig pendingPurchases;
    public boolean alternativeOnly;
    public ResultListener userChoiceListener;
    public ParamsBuilder purchasesListener;

    public ClientBuilder(Context context) {
        this.context = context;
    }

    public boolean needsExtendedClient() {
        return alternativeOnly || userChoiceListener != null;
    }
}
