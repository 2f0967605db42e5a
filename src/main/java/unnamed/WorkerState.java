package unnamed;

/** States a worker can be in. */
public enum WorkerState {
    /**
     * Declaration order fixes each ordinal; reordering changes any ordinal-based comparison.
     */
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED
}
