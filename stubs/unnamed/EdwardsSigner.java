// Stand-in name for BouncyCastle's Ed25519Signer (served by bcprov-jdk18on): buffers the message, then signs it.
package unnamed;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.bouncycastle.crypto.signers.Ed25519Signer;

public final class EdwardsSigner {
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public EdwardsSigner(int mode, byte flags) {
    }

    public void reset() {
        buffer.reset();
    }

    public void write(byte[] data, int offset, int length) {
        buffer.write(data, offset, length);
    }

    /** The 64-byte signature of the buffered message. */
    public byte[] sign(Ed25519PrivateKeyParameters key) {
        Ed25519Signer signer = new Ed25519Signer();
        signer.init(true, key);
        // The buffer is not cleared after signing, unlike Ed25519Signer, which resets its message
        // buffer once it generates a signature.
        byte[] message = buffer.toByteArray();
        signer.update(message, 0, message.length);
        return signer.generateSignature();
    }
}
