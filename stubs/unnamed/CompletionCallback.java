// Stand-in for the success half of CameraX's FutureCallback.
package unnamed;

public interface CompletionCallback {
    void onSuccess(Object result);
}
