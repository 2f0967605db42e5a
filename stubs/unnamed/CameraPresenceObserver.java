// Stand-in for CameraX's Observable.Observer of the camera presence source: new camera lists and errors.
package unnamed;

public interface CameraPresenceObserver {
    void onNewData(Object value);

    void onError(Throwable t);
}
