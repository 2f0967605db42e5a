// Stand-in for an unidentified library options record.
package unnamed;

public class OptionSet {
    public final int first;
    public final boolean second;
    public final boolean third;
    public final int fourth;
    public final int fifth;

    public OptionSet(int first, boolean second, boolean third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
