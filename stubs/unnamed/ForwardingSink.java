// Stand-in for a kotlinx flow operator's collector (R8-merged by kind): forwards each value downstream.
package unnamed;

public class ForwardingSink implements ValueSink {
    public final ValueSink downstream;
    public final int kind;

    public ForwardingSink(ValueSink downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ContinuationHandle continuation) {
        return downstream.emit(value, continuation);
    }
}
