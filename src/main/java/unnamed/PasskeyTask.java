/*
 * Acts as a no-argument callback that joins two passkey lists and passes the result to a
 * one-argument task, returning whatever that task returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** After the prompt: hands the saved and the pending passkeys to the sign-in task. */
public final class PasskeyTask implements Function0 {
    public final Function1 task;
    public final List loaded;
    public final List pending;
    public final int kind;

    public PasskeyTask(Function1 task, List loaded, List pending, int kind) {
        this.task = task;
        this.loaded = loaded;
        this.pending = pending;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A new list is built, so neither input list is changed; loaded entries come before
        // pending ones.
        List all = new ArrayList(loaded);
        all.addAll(pending);
        return task.invoke(all);
    }
}
