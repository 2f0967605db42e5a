// Stand-in for Play Billing's BillingClientImpl. No Play Store is here: it is unpaid. It is ready only after
// startConnection, owns no purchases and offers no products, and every purchase flow ends cancelled.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import kotlin.collections.EmptyList;

public class PlayBillingClient {
    public final ParamsBuilder purchasesListener;
    private volatile boolean connected;
    private ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PlayBillingClient(Context context, ClientBuilder builder) {
        this(builder.pendingPurchases, context, builder.purchasesListener, builder.userChoiceListener, builder);
    }

    public PlayBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ClientBuilder builder) {
        this(pendingPurchases, context, null, null, builder);
    }

    public PlayBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ParamsBuilder purchasesListener,
            ClientBuilder builder) {
        this(pendingPurchases, context, purchasesListener, null, builder);
    }

    public PlayBillingClient(PendingPurchasesConfig pendingPurchases, Context context, ParamsBuilder purchasesListener,
            ResultListener userChoiceListener, ClientBuilder builder) {
        // Only purchasesListener is kept: the context, pending-purchases settings, user-choice
        // listener and builder are dropped, where Play Billing's client uses them to set up its
        // service.
        this.purchasesListener = purchasesListener;
    }

    /** Runs task in the background; after timeoutMillis an unfinished task is cancelled and onTimeout runs. */
    public static Future runAsync(Callable task, long timeoutMillis, final Runnable onTimeout, Handler handler,
            ExecutorService executor) {
        try {
            final Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }

    public boolean isReady() {
        return connected;
    }

    public void startConnection(ConnectionListener listener) {
        // Setup succeeds at once, and the listener runs before this method returns, while Play
        // Billing binds to its service and reports the outcome later.
        connected = true;
        listener.onBillingSetupFinished(new ResultInfo(ResultInfo.OK, ""));
    }

    public void endConnection() {
        // A client ended here can be started again, while Play Billing's closed client can't be
        // reused and its startConnection reports an error.
        connected = false;
        synchronized (this) {
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
    }

    /** The result of a call on a connected client that Play would refuse here, else SERVICE_DISCONNECTED. */
    ResultInfo answer(int code, String message) {
        return connected ? new ResultInfo(code, message)
                : new ResultInfo(ResultInfo.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    public Handler callbackHandler() {
        return handler;
    }

    public synchronized ExecutorService backgroundExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public ResultInfo timeoutResult() {
        return new ResultInfo(ResultInfo.SERVICE_TIMEOUT, "Timeout communicating with service.");
    }

    public void logFailure(int operation, ResultInfo result, FailureReason reason) {
        Log.w("BillingClient", "Operation " + operation + " failed: " + result + " (" + reason + ")");
    }

    public void notifyDetailsFailure(ResultListener listener, ResultInfo result, FailureReason reason, Throwable cause) {
        logFailure(24, result, reason);
        listener.deliver(result);
    }

    public void notifyAvailabilityFailure(ResultListener listener, ResultInfo result, FailureReason reason, Throwable cause) {
        logFailure(14, result, reason);
        listener.deliver(result);
    }

    public void acknowledge(ResultListener listener, TokenParams params) {
        listener.deliver(answer(ResultInfo.ITEM_NOT_OWNED, "No purchase has the token " + params.token + "."));
    }

    public void consume(ResultListener listener, TokenParams params) {
        listener.deliver(answer(ResultInfo.ITEM_NOT_OWNED, "No purchase has the token " + params.token + "."));
    }

    public void queryDetails(ProductQuery query, DetailsCallback callback) {
        callback.onDetails(answer(ResultInfo.OK, ""), EmptyList.INSTANCE);
    }

    public ResultInfo isFeatureSupported(String feature) {
        // On a connected client every feature is reported unsupported, while Play Billing answers
        // per feature.
        return answer(ResultInfo.FEATURE_NOT_SUPPORTED, "Feature " + feature + " is not supported.");
    }

    public void showInfoDialog(Activity activity, ResultListener listener) {
        listener.deliver(answer(ResultInfo.BILLING_UNAVAILABLE, "Alternative billing only is unavailable."));
    }

    public void showMessages(Activity activity, MessageParams params, ResultListener listener) {
        listener.deliver(answer(ResultInfo.OK, ""));
    }

    /** The flow is launched; its end, cancelled, reaches the purchases listener. */
    public ResultInfo launchBillingFlow(Activity activity, FlowParams params) {
        final ResultInfo result = answer(ResultInfo.OK, "");
        if (result.responseCode == ResultInfo.OK && purchasesListener != null) {
            final ResultInfo end = new ResultInfo(ResultInfo.USER_CANCELED, "User canceled the purchase of " + params.product + ".");
            handler.post(() -> purchasesListener.onPurchasesUpdated(end, EmptyList.INSTANCE));
        }
        return result;
    }
}
