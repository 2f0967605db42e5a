// Stand-in for an unidentified library strategy (R8-merged by kind).
package unnamed;

public class SelectorStrategy {
    public SelectorStrategy(int kind) {
    }
}
