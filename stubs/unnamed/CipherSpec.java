// Stand-in for a value type of the biometric_storage / barcode scanner plugins (not part of this build's jobs).
package unnamed;

public class CipherSpec {
}
