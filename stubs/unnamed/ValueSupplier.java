// Stand-in for kotlin.jvm.functions.Function0 (a lambda with no arguments) under the name the plugin code uses.
package unnamed;

public interface ValueSupplier {
    Object get();
}
