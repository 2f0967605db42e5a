// Stand-in for the unchecked failure a throwing supplier raises with its message.
package unnamed;

public class SupplierFailure extends RuntimeException {
    public SupplierFailure(String message) {
        super(message);
    }
}
