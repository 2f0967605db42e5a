// Stand-in for Flutter's KeyboardChannel handler ("getKeyboardState" answers the pressed keys) and, merged, a Flow of values.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class FlowDispatcher implements ChannelCallHandler {
    public final Map<Long, Long> pressedKeys = new HashMap<>();
    public final List<Object> values = new ArrayList<>();

    public FlowDispatcher(PlatformChannelHandler owner) {
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<>(pressedKeys));
        } else {
            result.notImplemented();
        }
    }

    /** Emits each value to the sink in order; stops early when the sink suspends. */
    public Object collect(Object sink, Object continuation) {
        for (Object value : values) {
            Object result = ((ValueSink) sink).emit(value, (ContinuationHandle) continuation);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }
}
