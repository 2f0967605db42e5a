// Stand-in for camera-pipe ZoomControl's lazy initializers: kind 0 the default zoom (ratio 1), else the zoom state holder.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ZoomStateInitializer implements Function0<Object> {
    public final CameraZoomController owner;
    public final int kind;

    public ZoomStateInitializer(CameraZoomController owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            return new CameraUpdate(1f);
        }
        return new CameraUpdateState(owner.defaultUpdate.getValue());
    }
}
