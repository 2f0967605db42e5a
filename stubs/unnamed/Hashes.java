// Stands in for kotlinx.coroutines' hexAddress: an object's identity hash in hex.
package unnamed;

public final class Hashes {
    private Hashes() {
    }

    public static String hex(Object value) {
        return Integer.toHexString(System.identityHashCode(value));
    }
}
