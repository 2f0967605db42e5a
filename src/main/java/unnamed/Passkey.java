/*
 * Holds one passkey as immutable fields: its ids, the relying party and user it belongs to, and
 * the private key with its COSE algorithm; the arrays keep the caller's references and are not
 * copied.
 */
package unnamed;

/** A passkey with its raw 32-byte private key; algorithm is the COSE id (-7 ES256, -8 EdDSA). */
public class Passkey {
    public final String id;
    public final String rpId;
    public final String userName;
    public final byte[] userHandle;
    public final byte[] credentialId;
    public final byte[] privateKey;
    public final int algorithm;

    public Passkey(String id, String rpId, String userName, byte[] userHandle, byte[] credentialId, byte[] privateKey, int algorithm) {
        this.id = id;
        this.rpId = rpId;
        this.userName = userName;
        this.userHandle = userHandle;
        this.credentialId = credentialId;
        this.privateKey = privateKey;
        this.algorithm = algorithm;
    }
}
