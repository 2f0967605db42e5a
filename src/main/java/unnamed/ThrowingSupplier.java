/*
 * Supplier that never yields a value: get throws SupplierFailure with the stored message for every
 * kind.
 */
package unnamed;

public final class ThrowingSupplier implements ValueSupplier {
    public final int kind;
    public final String message;

    public ThrowingSupplier(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object get() {
        // Kind only picks a branch; each branch, including any value outside 0 to 2, throws the
        // same exception with the same message.
        switch (kind) {
            case 0: {
                throw new SupplierFailure(message);
            }
            case 1: {
                throw new SupplierFailure(message);
            }
            case 2: {
                throw new SupplierFailure(message);
            }
            default: {
                throw new SupplierFailure(message);
            }
        }
    }
}
