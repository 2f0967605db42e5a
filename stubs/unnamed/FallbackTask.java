// Stand-in for Play Billing's timeout handler of the alternative-billing availability check.
package unnamed;

public final class FallbackTask extends TimeoutTask {
    public FallbackTask(int kind, PlayBillingClient client, ResultListener listener) {
        super(kind, client, listener);
    }
}
