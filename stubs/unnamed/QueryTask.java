// Stand-in for Play Billing's background queryPurchases call: no purchases are owned here.
package unnamed;

import java.util.concurrent.Callable;
import kotlin.collections.EmptyList;

public final class QueryTask implements Callable<Object> {
    public final PlayBillingClient client;
    public final ResultListener listener;
    public final String productType;
    public final int kind;

    public QueryTask(PlayBillingClient client, ResultListener listener, String productType, int kind) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // Always OK with no purchases, for any product type, unlike Play Billing's real query.
        final ResultInfo result = client.answer(ResultInfo.OK, "");
        client.callbackHandler().post(() -> listener.deliverWithList(result, EmptyList.INSTANCE));
        return null;
    }
}
