// Stand-in for an unidentified library options record.
package unnamed;

public class OptionSet {
    public OptionSet(int first, boolean second, boolean third, int fourth, int fifth) {
    }
}
