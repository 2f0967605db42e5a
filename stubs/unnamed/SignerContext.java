// Stand-in for BouncyCastle's CryptoServicesRegistrar constraints holder, which the inlined Ed25519 signer checks.
package unnamed;

public final class SignerContext {
    public static final ThreadLocal<SignerConfig> current = ThreadLocal.withInitial(SignerConfig::new);
}
