// Stand-in for the barcode scanner plugin's result callback.
package unnamed;

import java.util.List;

public interface ScanResultListener {
    void onResults(List barcodes, byte[] image, int width, int height);
}
