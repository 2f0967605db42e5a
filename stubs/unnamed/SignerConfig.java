// Stand-in for BouncyCastle's CryptoServicesConstraints: no constraints.
package unnamed;

public final class SignerConfig {
}
