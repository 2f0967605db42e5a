// Stand-in for a biometric_storage trace lambda: describes an encryption by its sizes only.
package unnamed;

public final class PairLogMessage implements LogMessage {
    public final byte[] plain;
    public final byte[] encrypted;

    public PairLogMessage(int kind, byte[] plain, byte[] encrypted) {
        this.plain = plain;
        this.encrypted = encrypted;
    }

    @Override
    public Object invoke() {
        return "encrypted " + plain.length + " bytes into " + encrypted.length + " bytes";
    }
}
