// Stands in for gson's default-style date TypeAdapterFactory.
package unnamed;

public final class DateAdapterFactory {
}
