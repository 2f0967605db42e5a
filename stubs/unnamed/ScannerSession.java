// Stand-in for the barcode scanner plugin's session state (the camera is not part of this build).
package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ScannerSession {
    public DetectionMode detectionMode = DetectionMode.NO_DUPLICATES;
    public List lastValues;
    public List filters;
    public CameraHandle camera;
    public boolean asyncDelivery;
    public ScanResultListener resultListener;
    public ErrorSink errorSink;

    /** Marks the frame done so that the next one is analysed. */
    public static void finishFrame(AtomicBoolean busy, AnalysisJob job, FrameHandle frame) {
        busy.set(false);
    }

    public static boolean matchesFilter(List filters, Barcode barcode, FrameHandle frame) {
        return filters.isEmpty() || filters.contains(barcode.getRawValue());
    }
}
