// Stand-in for the barcode scanner plugin's detection speed.
package unnamed;

public enum DetectionMode {
    NO_DUPLICATES, NORMAL, UNRESTRICTED
}
