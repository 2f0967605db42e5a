/*
 * A coroutine that is also its own job. Construction attaches it to the job found in the parent
 * context and stores that context combined with itself, which both scope and continuation lookups
 * return. startCoroutine launches a block in the chosen start mode, and each normal or failed
 * outcome reaches resumeWith, which moves the job toward completion. When the job finishes,
 * onCompletionInternal calls onCompleted or onCancelled, hooks that subclasses override.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineBase extends JobBase implements ContinuationCallback, ScopeProvider {
    /**
     * The parent context combined with this coroutine.
     */
    public final ExecutionContext context;

    /**
     * The parent job is looked up in the caller's context before this coroutine is added to it.
     */
    public CoroutineBase(ExecutionContext context_, boolean initParentJob) {
        super(initParentJob);
        attachParent((Dispatcher) context_.lookup(ContextKeys.JOB));
        this.context = context_.plus(this);
    }

    /**
     * Invoked once when the coroutine completed normally with the given value.
     */
    public void onCompleted(Object v) {
    }

    /**
     * Invoked once when the coroutine completed exceptionally with the given cause.
     */
    public void onCancelled(boolean handled, Throwable th) {
    }

    @Override
    public final void handleCompletionException(WrappedException cause) {
        ExceptionHandling.handle(context, cause);
    }

    @Override
    public final String cancellationMessage() {
        // Uses the runtime class's simple name, so a subclass named Fetch yields "Fetch was
        // cancelled".
        String name = getClass().getSimpleName().concat(" was cancelled");
        return name;
    }

    @Override
    public final void onCompletionInternal(Object state) {
        // A FailedState marks exceptional completion. Its handled flag is read as a volatile int
        // through Unsafe at HANDLED_OFFSET, where 1 means handled and any other value means not.
        // Any other state is the normal result.
        if (state instanceof FailedState) {
            FailedState failed = (FailedState) state;
            Throwable cause = failed.cause;
            boolean handled = UnsafeAccess.UNSAFE.getIntVolatile(failed, FailedState.HANDLED_OFFSET) == 1;
            onCancelled(handled, cause);
        } else {
            onCompleted(state);
        }
    }

    @Override
    public final ExecutionContext getScopeContext() {
        return this.context;
    }

    @Override
    public final ExecutionContext getContext() {
        return this.context;
    }

    /**
     * Starts this coroutine with the given block and start mode.
     */
    public final void startCoroutine(CoroutineStart start, CoroutineBase receiver, SuspendBlock block) {
        try {
            int mode = start.ordinal();
            Unit unit = Unit.INSTANCE;
            // Ordinals follow kotlinx CoroutineStart: 0 DEFAULT, 1 LAZY, 2 ATOMIC, 3 UNDISPATCHED.
            // LAZY does nothing here.
            switch (mode) {
                case 0:
                    try {
                        // DEFAULT dispatches the new continuation cancellably. If that throws, the
                        // cause is unwrapped from a WrappedDispatchFailure, the coroutine is
                        // completed with it, and the cause is still rethrown to the caller.
                        Dispatching.resumeCancellable(
                                Interception.intercepted(((BaseSuspendBlock) block).create(this, receiver)), unit);
                        return;
                    } catch (Throwable e) {
                        Throwable cause = e;
                        if (cause instanceof WrappedDispatchFailure) {
                            cause = ((WrappedDispatchFailure) cause).cause;
                        }
                        resumeWith(new FailureResult(cause));
                        throw cause;
                    }
                case 2:
                    // ATOMIC resumes the intercepted continuation directly, with no cancellable
                    // path.
                    Interception.intercepted(((BaseSuspendBlock) block).create(this, receiver)).resumeWith(unit);
                    return;
                case 3: {
                    Object result;
                    try {
                        ExecutionContext ctx = this.context;
                        // UNDISPATCHED runs the block on the calling thread. This coroutine's
                        // thread context is installed first and restored in the finally block,
                        // even when the block throws.
                        Object saved = ThreadContexts.update(ctx, null);
                        try {
                            ArityChecks.checkArity(2, block);
                            result = block.invoke(receiver, this);
                        } finally {
                            ThreadContexts.restore(ctx, saved);
                        }
                    } catch (Throwable th) {
                        // Here a failure completes the coroutine and is not rethrown, unlike on
                        // the DEFAULT path.
                        Throwable cause = th instanceof WrappedDispatchFailure ? ((WrappedDispatchFailure) th).cause : th;
                        resumeWith(new FailureResult(cause));
                        return;
                    }
                    // COROUTINE_SUSPENDED means the block will resume this continuation later. Any
                    // other value is the finished result and completes the coroutine now.
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        resumeWith(result);
                    }
                    break;
                }
                case 1: {
                    break;
                }
                default: {
                    Branches.unreachable();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, though none are declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        // A failed result becomes a FailedState with handled false, and a successful value passes
        // as is. WAITING_CHILDREN means completion waits on child jobs, so afterResume is skipped.
        Throwable failure = Results.exceptionOf(result);
        Object state = makeCompleting(failure != null ? new FailedState(false, failure) : result);
        if (state == JobStates.WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }

    /**
     * Erasure makes the cast a no-op, so a checked throwable leaves undeclared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...) to end a path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
