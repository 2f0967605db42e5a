// Stand-in for camera-pipe's Deferred.propagateTo: the target completes as the source does.
package unnamed;

public final class CancellationLinker {
    private CancellationLinker() {
    }

    public static void link(final CancellationSource source, final CancellationSource target) {
        source.addListener(() -> {
            Throwable failure = source.getFailure();
            if (failure != null) {
                target.completeExceptionally(failure);
            } else {
                target.complete(source.getValue());
            }
        });
    }
}
