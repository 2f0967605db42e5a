// Stand-in for a biometric_storage trace lambda: describes a ciphertext by its size only.
package unnamed;

public final class CiphertextLogMessage implements LogMessage {
    public final byte[] data;

    public CiphertextLogMessage(byte[] data, int kind) {
        this.data = data;
    }

    @Override
    public Object invoke() {
        return "decrypting ciphertext of " + data.length + " bytes";
    }
}
