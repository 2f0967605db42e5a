// Stand-in for an unidentified library strategy (R8-merged by kind).
package unnamed;

public class SelectorStrategy {
    public final int kind;

    public SelectorStrategy(int kind) {
        this.kind = kind;
    }
}
