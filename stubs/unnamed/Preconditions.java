// Stands in for R8-outlined library helpers (Kotlin string templates, an unmodifiable map copy) under one merged name.
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Preconditions {
    private Preconditions() {
    }

    public static Map unmodifiableMap(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** prefix, the number, then suffix: ("code: ", ": null", 404) gives "code: 404: null". */
    public static String j(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }
}
