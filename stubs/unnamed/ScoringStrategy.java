// Stand-in for an unidentified library strategy (R8-merged by kind).
package unnamed;

public class ScoringStrategy {
    public ScoringStrategy(int kind) {
    }
}
