// Stands in for Flutter's ViewportMetrics insets: the bottom system bar inset in pixels.
package unnamed;

public class BarInsets {
    public int bottom;
}
