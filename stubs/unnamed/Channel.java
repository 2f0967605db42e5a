// Stand-in for kotlinx.coroutines' Flow as the CameraX-side code collects it.
package unnamed;

public interface Channel {
    Object collect(ValueSink sink, ContinuationHandle continuation);
}
