/*
 * Carries the origin produced by a successful relying-party check.
 */
package unnamed;

/** A privileged browser whose origin matches the rpId. */
public final class SuccessResult extends VerificationResult {
    public final String origin;

    public SuccessResult(String origin) {
        this.origin = origin;
    }
}
