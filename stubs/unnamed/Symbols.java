// Stand-in for kotlinx.coroutines' internal NULL symbol.
package unnamed;

public final class Symbols {
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            // Prints NULL here, unlike the kotlinx.coroutines Symbol, which prints <NULL>.
            return "NULL";
        }
    };

    private Symbols() {
    }
}
