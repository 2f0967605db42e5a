// Stand-in for kotlinx.coroutines' FlowCollector.
package unnamed;

public interface ValueSink {
    Object emit(Object value, ContinuationHandle continuation);
}
