// Stand-in for Play Billing's QueryProductDetailsParams.Builder (kind 14) and, over the Dart callbacks, the plugin's
// PurchasesUpdatedListener (kind 10).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ParamsBuilder {
    public final int kind;
    public final Object target;
    public List products;

    public ParamsBuilder(int kind) {
        this(kind, null);
    }

    public ParamsBuilder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** An empty list leaves products unset. */
    public ParamsBuilder setProducts(List list) {
        products = list == null || list.isEmpty() ? null : new ArrayList(list);
        return this;
    }

    public void onPurchasesUpdated(ResultInfo result, List purchases) {
        ((PurchaseCallbacks) target).onPurchasesUpdated(result, purchases);
    }
}
