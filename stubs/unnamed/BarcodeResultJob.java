// Stand-in for the barcode scanner plugin's result delivery job.
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BarcodeResultJob implements Runnable {
    public final AnalysisJob job;
    public final FrameHandle frame;
    public final ScannerSession session;
    public final List results;
    public final AtomicBoolean busy;

    public BarcodeResultJob(AnalysisJob job, FrameHandle frame, ScannerSession session, List results, AtomicBoolean busy, Object continuation) {
        this.job = job;
        this.frame = frame;
        this.session = session;
        this.results = results;
        this.busy = busy;
    }

    @Override
    public void run() {
        try {
            session.resultListener.onResults(results, null, 0, 0);
        } finally {
            ScannerSession.finishFrame(busy, job, frame);
        }
    }
}
