// Stands in for Flutter's FlutterUiDisplayListener: told when Flutter UI shows and when it stops showing.
package unnamed;

public interface FlutterUiDisplayListener {
    void onFlutterUiNoLongerDisplayed();

    void onFlutterUiDisplayed();
}
