// Stand-in for a kotlinx flow operator's collector (R8-merged by kind): forwards each value downstream.
package unnamed;

public class ForwardingSink implements ValueSink {
    public final ValueSink downstream;

    public ForwardingSink(ValueSink downstream, int kind) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, ContinuationHandle continuation) {
        return downstream.emit(value, continuation);
    }
}
