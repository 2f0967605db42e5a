/*
 * Produces the binary and JSON pieces of a WebAuthn registration. generateKeyPair makes the
 * private key, the COSE public key and the SubjectPublicKeyInfo. buildSignatureBase places the
 * COSE key after the rpId hash and the credential id to form authenticator data, and
 * buildNoneAttestationObject wraps that data in a minimal CBOR map. buildAttestationJson then
 * returns the response JSON, with every binary field base64url-encoded. The CBOR writers cover
 * only the map, text and byte-string heads these structures use.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** WebAuthn byte layouts of the passkey flows: keys, authenticator data, COSE keys, CBOR and JSON. */
public final class PasskeyUtils {
    /** DER SubjectPublicKeyInfo header of an Ed25519 key; the 32-byte public key follows. */
    public static final byte[] ED25519_SPKI_PREFIX = {0x30, 0x2A, 0x30, 0x05, 0x06, 0x03, 0x2B, 0x65, 0x70, 0x03, 0x21, 0x00};

    private PasskeyUtils() {
    }

    /** (raw 32-byte private key, COSE public key, SubjectPublicKeyInfo DER) for COSE alg -7 (ES256) or -8 (EdDSA). */
    public static ValueTriple generateKeyPair(int alg) throws Exception {
        // Only -8 selects Ed25519; any other value, not just -7, falls through to the P-256
        // branch.
        if (alg == -8) {
            Ed25519PrivateKeyParameters priv = new Ed25519PrivateKeyParameters(new SecureRandom());
            byte[] pub = priv.generatePublicKey().getEncoded();
            ByteArrayOutputStream cose = new ByteArrayOutputStream();
            cose.write(new byte[]{(byte) 0xA4, 0x01, 0x01, 0x03, 0x27, 0x20, 0x06, 0x21, 0x58, 0x20});
            cose.write(pub);
            // The result pairs the 32-byte private key with a COSE key (the constant header plus
            // the 32 public bytes) and a 44-byte SPKI made of the 12-byte prefix and the same
            // public bytes.
            return new ValueTriple(priv.getEncoded(), cose.toByteArray(), concat(ED25519_SPKI_PREFIX, pub));
        }
        KeyPairGenerator gen = KeyPairGenerator.getInstance("EC");
        gen.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
        KeyPair pair = gen.generateKeyPair();
        ECPublicKey pub = (ECPublicKey) pair.getPublic();
        ByteArrayOutputStream cose = new ByteArrayOutputStream();
        // The COSE key is the header, the 32-byte X, three more constant bytes, then the 32-byte
        // Y: 10 + 32 + 3 + 32 = 77 bytes.
        cose.write(new byte[]{(byte) 0xA5, 0x01, 0x02, 0x03, 0x26, 0x20, 0x01, 0x21, 0x58, 0x20});
        cose.write(fixed32(pub.getW().getAffineX()));
        cose.write(new byte[]{0x22, 0x58, 0x20});
        cose.write(fixed32(pub.getW().getAffineY()));
        // The private scalar is padded like the coordinates, so the stored key is always 32 bytes
        // long.
        byte[] priv = fixed32(((ECPrivateKey) pair.getPrivate()).getS());
        return new ValueTriple(priv, cose.toByteArray(), pub.getEncoded());
    }

    /**
     * Turns a nonnegative BigInteger into exactly 32 big-endian bytes. toByteArray may add a
     * leading sign byte or return fewer bytes. A 33-byte array copies its last 32 bytes, and a
     * 31-byte value lands at offset 1 with out[0] left zero.
     */
    private static byte[] fixed32(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    /** Authenticator data of a registration: rpIdHash, flags UP|UV|BE|BS|AT, counter 0, zero AAGUID, credential id, COSE key. */
    public static byte[] buildSignatureBase(String rpId, byte[] credentialId, byte[] coseKey) throws NoSuchAlgorithmException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The total is 55 fixed bytes plus the id and the key, so a 16-byte id with a 77-byte
        // ES256 key gives 55 + 16 + 77 = 148 bytes.
        out.writeBytes(sha256(rpId.getBytes(StandardCharsets.UTF_8)));
        out.write(0x5D);
        out.writeBytes(new byte[4 + 16]);
        // The id length is written big-endian in two bytes: a 16-byte id gives 0x00 0x10, and a
        // 300-byte id gives 0x01 0x2C.
        out.write((credentialId.length >> 8) & 0xFF);
        out.write(credentialId.length & 0xFF);
        out.writeBytes(credentialId);
        out.writeBytes(coseKey);
        return out.toByteArray();
    }

    /** CBOR map {"fmt": "none", "attStmt": {}, "authData": bytes}. */
    public static byte[] buildNoneAttestationObject(byte[] authData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xA3);
        cborText(out, "fmt");
        cborText(out, "none");
        cborText(out, "attStmt");
        out.write(0xA0);
        cborText(out, "authData");
        // For the 148-byte authData above, cborHead writes a two-byte head, because 148 is at
        // least 24 but under 256.
        cborHead(out, 0x40, authData.length);
        out.writeBytes(authData);
        return out.toByteArray();
    }

    private static void cborText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        cborHead(out, 0x60, bytes.length);
        out.writeBytes(bytes);
    }

    /**
     * Writes a CBOR head. Lengths under 24 fit in the low bits of the major byte, lengths under
     * 256 take one extra byte, and larger ones take two big-endian bytes. For example, "fmt" (3
     * bytes) gets the single byte 0x63.
     */
    private static void cborHead(ByteArrayOutputStream out, int major, int length) {
        if (length < 24) {
            out.write(major | length);
        } else if (length < 256) {
            out.write(major | 24);
            out.write(length);
        } else {
            out.write(major | 25);
            out.write(length >> 8);
            out.write(length & 0xFF);
        }
    }

    /**
     * Assembles the registration response: clientDataJSON only when one is supplied, then the
     * attestation object, authData, public key, algorithm and the two transports. credentialJson
     * wraps it all, with a credProps result whose rk is true.
     */
    public static String buildAttestationJson(byte[] credentialId, byte[] authData, byte[] attestationObject, int alg,
                                              byte[] publicKey, byte[] clientDataJson) throws JSONException {
        JSONObject response = new JSONObject();
        if (clientDataJson != null) {
            response.put("clientDataJSON", encodeBase64Url(clientDataJson));
        }
        response.put("attestationObject", encodeBase64Url(attestationObject));
        response.put("authenticatorData", encodeBase64Url(authData));
        response.put("publicKey", encodeBase64Url(publicKey));
        response.put("publicKeyAlgorithm", alg);
        response.put("transports", new JSONArray().put("internal").put("hybrid"));
        JSONObject json = credentialJson(credentialId, response);
        json.put("clientExtensionResults", new JSONObject().put("credProps", new JSONObject().put("rk", true)));
        return json.toString();
    }

    /** WebAuthn's serialization: members in this order, and "/" left unescaped (org.json writes it as "\\/"). */
    public static byte[] buildClientDataJson(String type, String challenge, String origin, String packageName) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("challenge", challenge);
        json.put("origin", origin);
        json.put("crossOrigin", false);
        if (packageName != null) {
            json.put("androidPackageName", packageName);
        }
        // The replace runs over the whole serialized string, so every escaped slash, including
        // those in the origin, comes out as a plain slash.
        return json.toString().replace("\\/", "/").getBytes(StandardCharsets.UTF_8);
    }

    public static String buildCredentialJson(byte[] credentialId, JSONObject response) throws JSONException {
        return credentialJson(credentialId, response).put("clientExtensionResults", new JSONObject()).toString();
    }

    private static JSONObject credentialJson(byte[] credentialId, JSONObject response) throws JSONException {
        // id and rawId both get the same unpadded base64url string.
        String id = encodeBase64Url(credentialId);
        return new JSONObject().put("id", id).put("rawId", id).put("type", "public-key")
                .put("authenticatorAttachment", "platform").put("response", response);
    }

    public static byte[] sha256(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }

    public static String encodeBase64Url(byte[] data) {
        // Output is URL-safe and unpadded: 32 bytes become 43 characters rather than 44.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    /** Padding optional; throws IllegalArgumentException on other input. */
    public static byte[] decodeBase64Url(String text) {
        return Base64.getUrlDecoder().decode(text);
    }

    public static String encodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Standard or URL-safe alphabet, padding optional; null when the text is neither. */
    public static byte[] decodeBase64Any(String text) {
        // The standard decoder runs first, so text that uses only characters common to both
        // alphabets decodes there; text with '-' or '_' fails it and is retried with the URL-safe
        // decoder.
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            try {
                return Base64.getUrlDecoder().decode(text);
            } catch (IllegalArgumentException e2) {
                return null;
            }
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
