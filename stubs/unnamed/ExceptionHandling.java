// Stand-in for kotlinx.coroutines handleCoroutineException: an unhandled failure goes to the thread's uncaught handler.
package unnamed;

public final class ExceptionHandling {
    private ExceptionHandling() {
    }

    public static void handle(ExecutionContext context, Throwable exception) {
        // The context is ignored, unlike kotlinx.coroutines, which first offers the exception to a
        // CoroutineExceptionHandler in the context.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
