// Stand-in for kotlin.jvm.functions.Function0 as the app's callbacks use it.
package unnamed;

public interface Action {
    Object invoke();
}
