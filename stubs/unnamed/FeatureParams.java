// Stand-in for the in_app_purchase plugin's PlatformBillingClientFeature.
package unnamed;

public enum FeatureParams {
    ALTERNATIVE_BILLING_ONLY,
    BILLING_CONFIG,
    EXTERNAL_OFFER,
    IN_APP_MESSAGING,
    PRICE_CHANGE_CONFIRMATION,
    PRODUCT_DETAILS,
    SUBSCRIPTIONS,
    SUBSCRIPTIONS_UPDATE
}
