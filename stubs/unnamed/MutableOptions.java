// Stand-in for CameraX's MutableOptionsBundle: options kept in order with their priority and value.
package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MutableOptions implements ConfigSource {
    public final TreeMap<ConfigOption, Object[]> options = new TreeMap<>();

    public static MutableOptions create() {
        return new MutableOptions();
    }

    /**
     * Overwrites any earlier entry, whereas MutableOptionsBundle keeps one value per priority and
     * throws when two REQUIRED values conflict.
     */
    public void insertOption(ConfigOption option, Object priority, Object value) {
        options.put(option, new Object[]{priority, value});
    }

    @Override
    public Set listOptions() {
        return options.keySet();
    }

    @Override
    public Object getPriority(ConfigOption option) {
        Object[] entry = options.get(option);
        if (entry == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return entry[0];
    }

    @Override
    public Object retrieveOption(ConfigOption option) {
        Object[] entry = options.get(option);
        if (entry == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return entry[1];
    }
}
