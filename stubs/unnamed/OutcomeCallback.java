// Stand-in for CameraX's FutureCallback.
package unnamed;

public interface OutcomeCallback {
    void onSuccess(Object result);

    /**
     * onFailure here may throw checked exceptions, while CameraX's FutureCallback.onFailure
     * declares none.
     */
    void onFailure(Throwable error) throws Exception;
}
