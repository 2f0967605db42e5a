// Stand-in for the barcode scanner's ranked state: replaced only by a higher priority.
package unnamed;

public class RankedState extends ScanState {
    public RankedState(int priority) {
        super(priority);
    }
}
