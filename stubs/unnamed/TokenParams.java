// Stand-in for Play Billing's AcknowledgePurchaseParams (kind 1) and ConsumeParams (kind 2).
package unnamed;

public final class TokenParams {
    public final int kind;
    public String token;

    public TokenParams(int kind) {
        this.kind = kind;
    }
}
