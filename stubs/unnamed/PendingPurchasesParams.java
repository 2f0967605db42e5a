// Stand-in for the in_app_purchase plugin's PlatformPendingPurchasesParams.
package unnamed;

public final class PendingPurchasesParams {
    public final boolean enabled;

    public PendingPurchasesParams(boolean enabled) {
        this.enabled = enabled;
    }
}
