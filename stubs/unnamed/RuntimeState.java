// Stand-in for CameraX's InternalInitState, in CameraX's order.
package unnamed;

public enum RuntimeState {
    UNINITIALIZED, INITIALIZING, INITIALIZING_ERROR, INITIALIZED, SHUTDOWN
}
