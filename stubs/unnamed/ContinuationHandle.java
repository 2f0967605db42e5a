// Stand-in for kotlin.coroutines.Continuation as a type.
package unnamed;

public interface ContinuationHandle {
}
