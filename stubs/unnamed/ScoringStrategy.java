// Stand-in for an unidentified library strategy (R8-merged by kind).
package unnamed;

public class ScoringStrategy {
    public final int kind;

    public ScoringStrategy(int kind) {
        this.kind = kind;
    }
}
