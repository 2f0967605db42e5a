// Stand-in for Play Billing's BillingClient.Builder.build() checks: an invalid setup is an IllegalArgumentException.
package unnamed;

public final class Errors {
    private Errors() {
    }

    public static void invalidSetup(String message) {
        throw new IllegalArgumentException(message);
    }
}
