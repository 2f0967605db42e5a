// Stand-in for Play Billing's logged failure reasons.
package unnamed;

public enum FailureReason {
    MISSING_RESULT_FROM_EXECUTE_ASYNC,
    TIMEOUT
}
