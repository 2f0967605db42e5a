// Stand-in for Play Billing's client variant used with alternative or user-choice billing; it behaves the same here.
package unnamed;

import android.content.Context;

public class ExtendedBillingClient extends PlayBillingClient {
    public ExtendedBillingClient(Context context, ClientBuilder builder) {
        super(context, builder);
    }

    public ExtendedBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ClientBuilder builder) {
        super(pendingPurchases, context, builder);
    }

    public ExtendedBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ParamsBuilder purchasesListener,
            ClientBuilder builder) {
        super(pendingPurchases, context, purchasesListener, builder);
    }

    public ExtendedBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ParamsBuilder purchasesListener,
            ResultListener userChoiceListener, ClientBuilder builder) {
        super(pendingPurchases, context, purchasesListener, userChoiceListener, builder);
    }
}
