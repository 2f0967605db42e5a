// Stand-in for androidx.lifecycle.Observer of a camera's state.
package unnamed;

public interface CameraObserver {
}
