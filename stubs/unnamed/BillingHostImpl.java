// Stand-in for the in_app_purchase plugin's MethodCallHandlerImpl: holds the Play Billing client and the host activity.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class BillingHostImpl implements BillingHost {
    public PlayBillingClient client;
    public Activity activity;
    public final Context context;
    public final PurchaseCallbacks callbacks;

    public BillingHostImpl(Activity activity, Context context, PurchaseCallbacks callbacks) {
        this.activity = activity;
        this.context = context;
        this.callbacks = callbacks;
    }

    public static ChannelError notReadyError() {
        return new ChannelError("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null);
    }

    public ResultInfo launchFlow(FlowParams params) {
        if (client == null) {
            throw notReadyError();
        }
        if (activity == null) {
            throw new ChannelError("ACTIVITY_UNAVAILABLE", "Details for product " + params.product
                    + " are not available. This method must be run with the app in foreground.", null);
        }
        return client.launchBillingFlow(activity, params);
    }

    public boolean checkFeature(FeatureParams feature) {
        if (client == null) {
            throw notReadyError();
        }
        return client.isFeatureSupported(feature.name()).responseCode == ResultInfo.OK;
    }
}
