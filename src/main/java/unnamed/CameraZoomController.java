/*
 * Holds a requested zoom for a camera and passes it to a MapCameraHost. applyZoomUpdate stores the
 * update in a lazily made state holder, cancels or links the operation still pending, and asks the
 * host to set or animate the zoom on the current camera position. applyUpdate is called with a new
 * position and reapplies the stored update, or the default one if none is stored; reset goes back
 * to the default and cancels what is pending. The camera, pendingUpdate and animated fields carry
 * state between these calls.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CameraZoomController implements ProgressReceiver {

  public final Lazy defaultUpdate;
  public final Lazy updateState;
  public final float minZoom;
  public final float maxZoom;
  public CancellationSource pendingUpdate;
  public CameraPosition camera;
  public boolean animated;
  public final MapCameraHost mapHost;

  public CameraZoomController(final MapCameraHost mapHost) {
    this.mapHost = mapHost;
    minZoom = this.mapHost.getMinZoom();
    maxZoom = this.mapHost.getMaxZoom();
    defaultUpdate = LazyKt.lazy(new ZoomStateInitializer(this, 0));
    updateState = LazyKt.lazy(new ZoomStateInitializer(this, 1));
  }

  public final ListenableFuture applyZoomUpdate(final CameraUpdate update, boolean cancelPrevious, boolean animated) {
    update.getClass();

    CancellationSource source = new CancellationSource();
    CancellationSource pendingUpdate = this.pendingUpdate;
    // With cancelPrevious the older operation is cancelled with a message; otherwise
    // CancellationLinker ties it to the new source instead.
    if (pendingUpdate != null) {
      if (cancelPrevious) {
        MiscUtils.cancelWithMessage(pendingUpdate, "Cancelled due to another zoom value being set.");
      } else {
        CancellationLinker.link(source, pendingUpdate);
      }
    }

    this.pendingUpdate = source;
    // setValue is used on the main thread and postValue from any other thread.
    if (ThreadUtils.isMainThread()) {
      ((CameraUpdateState) updateState.getValue()).setValue(update);
    } else {
      ((CameraUpdateState) updateState.getValue()).postValue(update);
    }

    CameraPosition cameraPosition = camera;
    // With no camera position yet, the host is not called and the new source is cancelled with a
    // message.
    if (cameraPosition != null) {
      float zoom = update.getZoom();
      MapCameraHost mapCameraHost = mapHost;
      CancellationLinker.link(animated ? mapCameraHost.animateZoom(zoom, cameraPosition) : mapCameraHost.applyZoom(zoom, cameraPosition), source);
    } else {
      MiscUtils.cancelWithMessage(source, "Camera is not active.");
    }

    return FutureSupport.nonCancellationPropagating(CallbackResolver.getFuture(new ResolverCallback(7, source)));
  }

  @Override
  public final void applyUpdate(CameraPosition cameraPosition) {
    camera = cameraPosition;
    CameraUpdate update = (CameraUpdate) ((CameraUpdateState) updateState.getValue()).getValue();
    if (update == null) {
      update = (CameraUpdate) defaultUpdate.getValue();
    }
    // On the first call animated is still false, so a zoom of exactly 1 is set at once while any
    // other value, such as 2.0, animates; animated is then true and every later position change
    // animates.
    applyZoomUpdate(update, false, animated || update.getZoom() != 1);
    animated = true;
  }

  @Override
  public final void reset() {
    CameraUpdate update = (CameraUpdate) defaultUpdate.getValue();
    // A reset always cancels any pending update and animates to the default one.
    applyZoomUpdate(update, true, true);
  }
}
