// Stand-in name for BouncyCastle's Ed25519PrivateKeyParameters (served by bcprov-jdk18on): a 32-byte Ed25519 seed.
package unnamed;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;

public final class EdwardsKey {
    public final Ed25519PrivateKeyParameters params;

    public EdwardsKey(byte[] seed) {
        this.params = new Ed25519PrivateKeyParameters(seed, 0);
    }
}
