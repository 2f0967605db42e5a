/*
 * Maps each optimisation level to a fixed integer id, declared in order of increasing id.
 */
package ai.onnxruntime;

public enum OptLevel {
    NO_OPT(0),
    BASIC_OPT(1),
    EXTENDED_OPT(2),
    ALL_OPT(99);

    private final int id;

    OptLevel(int id) {
        this.id = id;
    }

    /**
     * Returns each level's fixed id; ALL_OPT jumps to 99.
     */
    public final int getID() {
        return id;
    }

}
