// Stand-in for the in_app_purchase plugin's ProductDetailsResponseListener: answers with the result and the details.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class DetailsCallback {
    public final int kind;
    public final BillingHostImpl host;
    public final ReplyAdapter reply;

    public DetailsCallback(int kind, BillingHostImpl host, ReplyAdapter reply) {
        this.kind = kind;
        this.host = host;
        this.reply = reply;
    }

    public void onDetails(ResultInfo result, List details) {
        reply.success(Arrays.asList(result, details));
    }
}
