// Stand-in for Play Billing's PendingPurchasesParams (one-time products always on; prepaid plans as asked).
package unnamed;

public final class PendingPurchasesConfig {
    public final boolean prepaidPlans;

    public PendingPurchasesConfig(boolean prepaidPlans) {
        this.prepaidPlans = prepaidPlans;
    }
}
