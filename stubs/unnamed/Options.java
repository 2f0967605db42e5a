// Stand-in for CameraX's OptionsBundle.from: an unmodifiable copy of some options.
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class Options {
    private Options() {
    }

    /**
     * Always copies, one priority each; OptionsBundle.from keeps all priorities and returns
     * OptionsBundles as is.
     */
    public static ConfigSource copyOf(ConfigSource source) {
        final MutableOptions copy = new MutableOptions();
        for (Object option : source.listOptions()) {
            ConfigOption key = (ConfigOption) option;
            copy.insertOption(key, source.getPriority(key), source.retrieveOption(key));
        }
        return new ConfigSource() {
            @Override
            public Set listOptions() {
                return Collections.unmodifiableSet(copy.listOptions());
            }

            @Override
            public Object getPriority(ConfigOption option) {
                return copy.getPriority(option);
            }

            @Override
            public Object retrieveOption(ConfigOption option) {
                return copy.retrieveOption(option);
            }
        };
    }
}
