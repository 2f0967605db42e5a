// Stand-in for the in_app_purchase plugin's Play Billing response listeners: each kind answers its pigeon callback
// (17 billing config, 18 in-app messages, 19 purchases, 23 reporting details, the others a bare BillingResult).
// Kind 1 is the user-choice listener over the Dart callbacks.
package unnamed;

import java.util.Arrays;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ResultListener {
    public final int kind;
    public final Object target;

    public ResultListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void deliver(ResultInfo result) {
        switch (kind) {
            case 17:
            case 18:
            case 23:
                deliverWithValue(result, null);
                return;
            case 19:
                deliverWithList(result, EmptyList.INSTANCE);
                return;
            default:
                ((ReplyAdapter) target).success(result);
        }
    }

    public void deliverWithList(ResultInfo result, List list) {
        ((ReplyAdapter) target).success(Arrays.asList(result, list));
    }

    public void deliverWithValue(ResultInfo result, Object value) {
        ((ReplyAdapter) target).success(Arrays.asList(result, value != null ? value : ""));
    }
}
