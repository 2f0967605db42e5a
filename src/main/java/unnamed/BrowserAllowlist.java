/*
 * Static, unmodifiable lookup data used when deciding whether a browser's reported domain can be
 * believed; it holds no logic of its own.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Browsers whose reported web domain is believed. A listed browser counts only as a system app or
 * when its signature matches a fingerprint (lowercase hex, no colons) from here or
 * privileged_browsers.json.
 */
public final class BrowserAllowlist {
    /**
     * Exact package names; being on this list is not enough by itself, as the rule above explains.
     */
    public static final Set<String> packages = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "com.android.chrome",
            "com.chrome.beta",
            "org.mozilla.firefox",
            "com.microsoft.emmx",
            "com.sec.android.app.sbrowser",
            "com.brave.browser",
            "com.opera.browser",
            "com.vivaldi.browser")));

    /**
     * Maps a package to its accepted fingerprints; the map is empty, so every lookup here misses
     * and only the other sources can supply a match.
     */
    public static final Map<String, Set<String>> fingerprints = Collections.emptyMap();

    private BrowserAllowlist() {
    }
}
