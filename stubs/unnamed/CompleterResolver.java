// Stand-in for androidx.concurrent CallbackToFutureAdapter.Resolver.
package unnamed;

public interface CompleterResolver {
    Object attachCompleter(ResultCompleter completer) throws Exception;
}
