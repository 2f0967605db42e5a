// Stand-in for kotlin's suspend-lambda base: create() gives a continuation that runs the block when resumed.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class BaseSuspendBlock implements SuspendBlock {
    public ContinuationCallback create(final Object receiver, Object completion) {
        final ContinuationCallback done = (ContinuationCallback) completion;
        return new ContinuationCallback() {
            @Override
            public ExecutionContext getContext() {
                return done.getContext();
            }

            // Ignores the resume value: a failure passed in still runs the block, where Kotlin's
            // coroutine would rethrow it.
            @Override
            public void resumeWith(Object ignored) {
                Object result;
                try {
                    result = invoke(receiver, done);
                } catch (Throwable th) {
                    done.resumeWith(new FailureResult(th));
                    return;
                }
                if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    done.resumeWith(result);
                }
            }
        };
    }
}
