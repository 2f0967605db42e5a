// Stands in for Flutter's FlutterUiDisplayListener: a() when Flutter UI shows, b() when it stops showing.
package unnamed;

public interface FlutterUiDisplayListener {
    void a();

    void b();
}
