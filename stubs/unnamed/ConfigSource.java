// Stand-in for CameraX's Config: options with their priorities and values.
package unnamed;

import java.util.Set;

public interface ConfigSource {
    Set listOptions();

    Object getPriority(ConfigOption option);

    Object retrieveOption(ConfigOption option);
}
