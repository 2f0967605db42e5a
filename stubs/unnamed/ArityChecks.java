// Stand-in for kotlin's TypeIntrinsics arity check before a cast to a function type.
package unnamed;

public final class ArityChecks {
    private ArityChecks() {
    }

    public static void checkArity(int arity, Object block) {
        if (arity != 2 || !(block instanceof SuspendBlock)) {
            throw new ClassCastException(block + " cannot be cast to a function of arity " + arity);
        }
    }
}
