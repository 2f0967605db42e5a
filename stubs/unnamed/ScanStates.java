// Stand-in for the barcode scanner's initial state.
package unnamed;

public final class ScanStates {
    public static final ScanState INITIAL = new ScanState(0);

    private ScanStates() {
    }
}
