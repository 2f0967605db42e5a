// Stand-in for the barcode scanner's state: a later state wins only with a higher priority.
package unnamed;

public class ScanState {
    public final int priority;

    public ScanState(int priority) {
        this.priority = priority;
    }
}
