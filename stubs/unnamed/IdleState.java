// Stand-in for the barcode scanner's idle state: any new state replaces it.
package unnamed;

public class IdleState extends ScanState {
    public IdleState() {
        super(0);
    }
}
