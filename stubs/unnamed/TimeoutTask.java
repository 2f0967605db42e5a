// Stand-in for Play Billing's timeout handler of a background call: the listener gets SERVICE_TIMEOUT.
package unnamed;

public class TimeoutTask implements Runnable {
    public final int kind;
    public final PlayBillingClient client;
    public final ResultListener listener;

    public TimeoutTask(int kind, PlayBillingClient client, ResultListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ResultInfo result = client.timeoutResult();
        client.logFailure(kind, result, FailureReason.TIMEOUT);
        listener.deliver(result);
    }
}
