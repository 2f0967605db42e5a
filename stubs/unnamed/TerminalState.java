// Stand-in for the barcode scanner's final state: never replaced.
package unnamed;

public class TerminalState extends ScanState {
    public TerminalState() {
        super(Integer.MAX_VALUE);
    }
}
