// Stand-in for the barcode scanner plugin's error callback.
package unnamed;

public interface ErrorSink {
    void onError(String message);
}
