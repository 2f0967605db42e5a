// Stand-in for the in_app_purchase Android plugin's registration: one BillingMethodDispatcher per pigeon method of
// InAppPurchaseApi, each on its own BasicMessageChannel, over one BillingHostImpl with the Play Billing stand-in.
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class InAppPurchasePlugin {
    public static final String PREFIX = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi.";

    /** The method of each dispatcher opcode; the last one is the dispatcher's default branch. */
    public static final String[] METHODS = {
        "acknowledgePurchase", "consumeAsync", "queryPurchasesAsync", "queryProductDetailsAsync", "launchBillingFlow",
        "isReady", "createAlternativeBillingOnlyReportingDetailsAsync", "showAlternativeBillingOnlyInformationDialog",
        "isAlternativeBillingOnlyAvailableAsync", "showInAppMessages", "startConnection", "endConnection",
        "getBillingConfigAsync", "isFeatureSupported"
    };

    private InAppPurchasePlugin() {
    }

    public static BillingHostImpl register(MessageTransport messenger, Context context) {
        Activity activity = context instanceof Activity ? (Activity) context : null;
        BillingHostImpl host = new BillingHostImpl(activity, context.getApplicationContext(),
                new PurchaseCallbacks(messenger));
        for (int opcode = 0; opcode < METHODS.length; opcode++) {
            new BasicChannel(messenger, PREFIX + METHODS[opcode], BillingMessageCodec.INSTANCE, null)
                    .setMessageHandler(new BillingMethodDispatcher(host, opcode));
        }
        return host;
    }
}
