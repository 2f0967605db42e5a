// Stand-in for the in_app_purchase plugin's PlatformBillingChoiceMode, in its wire order.
package unnamed;

public enum BillingMode {
    PLAY_BILLING_ONLY,
    ALTERNATIVE_BILLING_ONLY,
    USER_CHOICE_BILLING
}
