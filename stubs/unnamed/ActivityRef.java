// Stand-in for Flutter's ActivityPluginBinding as a type.
package unnamed;

public interface ActivityRef {
}
