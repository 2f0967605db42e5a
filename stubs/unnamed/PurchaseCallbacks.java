// Stand-in for the in_app_purchase plugin's InAppPurchaseCallbackApi: tells Dart of purchase updates and disconnects.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PurchaseCallbacks {
    public static final String PREFIX = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.";

    public final MessageTransport messenger;

    public PurchaseCallbacks(MessageTransport messenger) {
        this.messenger = messenger;
    }

    public void onPurchasesUpdated(ResultInfo result, List purchases) {
        List update = Arrays.asList(result, purchases != null ? purchases : new ArrayList());
        send("onPurchasesUpdated", update);
    }

    public void onBillingServiceDisconnected(long callbackHandle) {
        send("onBillingServiceDisconnected", callbackHandle);
    }

    /**
     * Sends with no reply handler, unlike pigeon's generated API, which passes Dart's answer to a
     * callback.
     */
    private void send(String method, Object argument) {
        List args = new ArrayList();
        args.add(argument);
        messenger.send(PREFIX + method, BillingMessageCodec.INSTANCE.encodeMessage(args));
    }
}
