// Stand-in for Play Billing's BillingResult: a response code and a debug message.
package unnamed;

public final class ResultInfo {
    public static final int SERVICE_TIMEOUT = -3;
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int ITEM_NOT_OWNED = 8;

    public final int responseCode;
    public final String debugMessage;

    public ResultInfo(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResultInfo && ((ResultInfo) other).responseCode == responseCode
                && ((ResultInfo) other).debugMessage.equals(debugMessage);
    }

    @Override
    public int hashCode() {
        return responseCode * 31 + debugMessage.hashCode();
    }

    @Override
    public String toString() {
        // Play Billing's BillingResult prints with Response Code and Debug Message labels instead
        // of this form.
        return "BillingResult(" + responseCode + ", " + debugMessage + ")";
    }
}
