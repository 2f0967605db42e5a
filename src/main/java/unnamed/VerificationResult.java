package unnamed;

/** Outcome of the relying-party check: SuccessResult, HashResult or ErrorResult. */
public abstract class VerificationResult {
}
