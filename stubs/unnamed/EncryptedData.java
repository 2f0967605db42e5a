// Stand-in for the biometric_storage plugin's EncryptedData: IV followed by the GCM ciphertext.
package unnamed;

public final class EncryptedData {
    public final byte[] encryptedPayload;

    public EncryptedData(byte[] encryptedPayload) {
        this.encryptedPayload = encryptedPayload;
    }
}
