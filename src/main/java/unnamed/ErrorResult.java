/*
 * The failed outcome of a relying-party verification, carrying only a message.
 */
package unnamed;

public final class ErrorResult extends VerificationResult {
    public final String message;

    public ErrorResult(String message) {
        this.message = message;
    }
}
