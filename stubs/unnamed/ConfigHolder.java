// Stand-in for CameraX's ExtendableBuilder/ReadableConfig: a builder's config and its mutable options.
package unnamed;

public interface ConfigHolder {
    ConfigSource getConfig();

    MutableOptions getMutableOptions();
}
