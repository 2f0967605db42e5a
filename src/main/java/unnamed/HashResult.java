/*
 * Successful verification outcome naming the linked app; origin is kept as the full prefixed
 * string, not the bare hash.
 */
package unnamed;

/** An app linked to the rpId; origin is "android:apk-key-hash:" plus its certificate hash. */
public final class HashResult extends VerificationResult {
    public final String origin;
    public final String packageName;

    public HashResult(String origin, String packageName) {
        this.origin = origin;
        this.packageName = packageName;
    }
}
