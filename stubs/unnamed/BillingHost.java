// Stand-in for the in_app_purchase plugin's pigeon InAppPurchaseApi, as the dispatcher holds it.
package unnamed;

public interface BillingHost {
}
