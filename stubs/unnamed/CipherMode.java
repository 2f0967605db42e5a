// Stand-in for the biometric_storage plugin's cipher mode.
package unnamed;

public enum CipherMode {
    Encrypt, Decrypt
}
