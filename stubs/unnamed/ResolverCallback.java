// Stand-in for camera-pipe's Deferred.asListenableFuture resolver: the completer follows the deferred.
package unnamed;

public final class ResolverCallback implements CompleterResolver {
    public final CancellationSource source;

    public ResolverCallback(int kind, CancellationSource source) {
        this.source = source;
    }

    @Override
    public Object attachCompleter(final ResultCompleter completer) {
        source.addListener(() -> {
            Throwable failure = source.getFailure();
            if (source.isCancelled()) {
                completer.setCancelled();
            } else if (failure != null) {
                completer.setException(failure);
            } else {
                completer.set(source.getValue());
            }
        });
        return "Deferred.asListenableFuture";
    }
}
