/*
 * Exercises the in-app purchase plugin's pigeon handlers as PluginRegistrar starts them: each call
 * is encoded with BillingMessageCodec, handed to the engine's MessageRouter as if Dart sent it,
 * and the reply is decoded back into a list. Every test builds a fresh MainActivity in
 * startActivity, so connect has to run before any call that needs a connected client. Messages the
 * plugin sends to Dart are collected in the router's outbox, which the purchase test filters by
 * channel.
 */
package cn.garnovel.rootkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.BillingMessageCodec;
import unnamed.BillingMode;
import unnamed.FlowParams;
import unnamed.MessageRouter;
import unnamed.PendingPurchasesParams;
import unnamed.ProductKind;
import unnamed.ResultInfo;

/** The in-app purchase plugin's handlers as PluginRegistrar starts them, driven from the Dart side of the engine. */
public class BillingTest extends AppTestBase {
    private static final String API = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseApi.";
    private static final String UPDATES = "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated";
    /**
     * Error reply as [code, message, details], which the plugin returns for calls made while no
     * client is connected.
     */
    private static final List<Object> NOT_READY =
            Arrays.asList("UNAVAILABLE", "BillingClient is unset. Try reconnecting.", null);

    private MessageRouter dart;

    @Before
    public void startActivity() {
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().flutterEngine.router;
    }

    /** Sends one pigeon message as Dart would and waits for the decoded reply. */
    private List<?> send(String method, Object... args) throws InterruptedException {
        final Object[] reply = new Object[1];
        // A separate flag records that a reply came, because a decoded reply could itself be null.
        final boolean[] replied = new boolean[1];
        dart.handleMessageFromDart(API + method,
                BillingMessageCodec.INSTANCE.encodeMessage(args.length == 0 ? null : new ArrayList<>(Arrays.asList(args))),
                (ByteBuffer message) -> {
                    reply[0] = BillingMessageCodec.INSTANCE.decodeMessage(message);
                    replied[0] = true;
                });
        // Replies may arrive from another thread, so the main looper is idled and the loop sleeps
        // up to 500 times for 10 ms each, about five seconds in all.
        for (int i = 0; i < 500 && !replied[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!replied[0]) {
                Thread.sleep(10);
            }
        }
        assertTrue(method + " got no reply", replied[0]);
        return (List<?>) reply[0];
    }

    private void connect() throws InterruptedException {
        List<?> reply = send("startConnection", 7L, BillingMode.PLAY_BILLING_ONLY, new PendingPurchasesParams(false));
        // A successful connection replies with a single OK ResultInfo with an empty message.
        assertEquals(Collections.singletonList(new ResultInfo(ResultInfo.OK, "")), reply);
    }

    @Test
    public void isReadyOnlyWhileConnected() throws InterruptedException {
        // Not ready before connecting, ready after, and not ready again once endConnection has
        // replied [null].
        assertEquals(NOT_READY, send("isReady"));
        connect();
        assertEquals(Collections.singletonList(true), send("isReady"));
        assertEquals(Collections.singletonList(null), send("endConnection"));
        assertEquals(NOT_READY, send("isReady"));
    }

    @Test
    public void asyncCallBeforeTheConnectionGetsTheNotReadyError() throws InterruptedException {
        // An asynchronous call gets the same not-ready error as isReady when no connection was
        // started.
        assertEquals(NOT_READY, send("acknowledgePurchase", "token-1"));
    }

    @Test
    public void purchaseFlowEndsCancelledAndNothingIsOwned() throws InterruptedException {
        connect();
        assertEquals(Collections.singletonList(new ResultInfo(ResultInfo.OK, "")),
                send("launchBillingFlow", new FlowParams(flow("premium"))));
        // Lets the purchase-update callback reach the outbox before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<MessageRouter.Sent> updates = new ArrayList<>();
        for (MessageRouter.Sent sent : dart.outbox) {
            if (sent.channel.equals(UPDATES)) {
                updates.add(sent);
            }
        }
        assertEquals(1, updates.size());
        // The outgoing message decodes to a list whose first element is the update: [ResultInfo,
        // purchases].
        List<?> update = (List<?>) ((List<?>) BillingMessageCodec.INSTANCE.decodeMessage(updates.get(0).message)).get(0);
        assertEquals(ResultInfo.USER_CANCELED, ((ResultInfo) update.get(0)).responseCode);
        assertEquals(Collections.emptyList(), update.get(1));

        // The cancelled flow left nothing owned, so the INAPP query replies OK with an empty
        // purchase list.
        List<?> purchases = (List<?>) send("queryPurchasesAsync", ProductKind.INAPP).get(0);
        assertEquals(ResultInfo.OK, ((ResultInfo) purchases.get(0)).responseCode);
        assertEquals(Collections.emptyList(), purchases.get(1));
    }

    @Test
    public void productQueryWithoutProductsIsAnError() throws InterruptedException {
        connect();
        // An empty product list is refused with an ["error", message, ...] reply instead of a
        // ResultInfo.
        List<?> reply = send("queryProductDetailsAsync", new ArrayList<>());
        assertEquals("error", reply.get(0));
        assertEquals("Product list must be set to a non empty list.", reply.get(1));
    }

    private static List<Object> flow(String product) {
        // Flow parameters in the order the codec's FlowParams expects: the product id, 0L, then
        // five unset values.
        return Arrays.asList(product, 0L, null, null, null, null, null);
    }
}
