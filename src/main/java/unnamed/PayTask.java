/*
 * Calls the payment SDK's blocking payV2 with the stored order on whatever thread runs this task,
 * then posts the result map to the channel reply through the activity's UI thread.
 */
package unnamed;

import java.util.Map;

import cn.garnovel.rootkey.MainActivity;

/** Runs an Alipay order off the main thread (the SDK blocks) and answers the channel on the main thread. */
public final class PayTask implements Runnable {
    public final MainActivity activity;
    public final String order;
    public final MethodResult reply;

    public PayTask(MainActivity activity, String order, MethodResult reply, int kind) {
        this.activity = activity;
        this.order = order;
        this.reply = reply;
    }

    @Override
    public void run() {
        Map<String, String> result = new com.alipay.sdk.app.PayTask(activity).payV2(order, true);
        activity.runOnUiThread(() -> reply.success(result));
    }
}
