// Stand-in for CameraX's Config.Option: a named option id.
package unnamed;

public final class ConfigOption implements Comparable<ConfigOption> {
    public String id;

    @Override
    public int compareTo(ConfigOption other) {
        return id.compareTo(other.id);
    }
}
