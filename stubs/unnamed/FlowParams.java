// Stand-in for the in_app_purchase plugin's PlatformBillingFlowParams: product, replacement mode, offer token,
// account id, profile id, old product and purchase token, in that order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public final List fields;
    public final String product;

    public FlowParams(List fields) {
        this.fields = new ArrayList(fields);
        this.product = (String) fields.get(0);
    }
}
