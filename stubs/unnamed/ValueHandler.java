// Stand-in for kotlin.jvm.functions.Function1 as the app's callbacks use it.
package unnamed;

public interface ValueHandler {
    Object invoke(Object value);
}
