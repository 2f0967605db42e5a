// Stand-in for a Kotlin lambda object (R8-merged by kind): a reply sink, or a suspend body invoked with two arguments.
package unnamed;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function2;

public class SuspendBody {
    public final Object target;

    public SuspendBody(Object target, int kind) {
        this.target = target;
    }

    /** Hands the reply to the target (a Consumer). */
    public void reply(Object value) {
        ((Consumer<Object>) target).accept(value);
    }

    /** Runs the target (a Function2) with the two arguments. */
    public Object invoke(Object first, Object second) {
        return ((Function2<Object, Object, Object>) target).invoke(first, second);
    }
}
