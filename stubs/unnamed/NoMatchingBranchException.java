// Stand-in for kotlin's NoWhenBranchMatchedException.
package unnamed;

public class NoMatchingBranchException extends RuntimeException {
    public NoMatchingBranchException() {
    }
}
