/*
 * Carries a passkey's id, relying party, user name and credential id, with the array stored as
 * passed rather than copied.
 */
package unnamed;

/** The metadata of a passkey kept in meta.enc: no key material. */
public class PasskeyInfo {
    public final String id;
    public final String rpId;
    public final String userName;
    public final byte[] credentialId;

    public PasskeyInfo(String id, String rpId, String userName, byte[] credentialId) {
        this.id = id;
        this.rpId = rpId;
        this.userName = userName;
        this.credentialId = credentialId;
    }
}
