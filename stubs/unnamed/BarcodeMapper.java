// Stand-in for the barcode scanner plugin's barcode-to-map conversion.
package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.Collections;
import java.util.Map;

public final class BarcodeMapper {
    public static Map<String, Object> convert(Barcode barcode) {
        return Collections.singletonMap("rawValue", barcode.getRawValue());
    }
}
