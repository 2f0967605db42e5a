/*
 * Stateless matching logic for fill and credential requests. buildCredentials walks the stored
 * logins once and keeps each login that passes matchesWeb for a trusted domain, matchesApp for an
 * app url, or the remembered-username check. Both matchers compare through normalize, which
 * lowercases text and strips outer dots, and through domainCovers, a suffix test on whole labels.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Decides what a fill request is for and which stored logins match it. */
public final class FillPlanner {
    /** Packages never filled: the system's own screens. */
    public static final Set<String> blocklist = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "android",
            "com.android.systemui",
            "com.android.settings")));

    private FillPlanner() {
    }

    /** The trusted web domain of a fill, or null when the caller is not a trusted browser. */
    public static String labelFor(String packageName, String webDomain, boolean trusted) {
        // Together with fallbackLabel this splits one reported domain: for a non-null domain
        // exactly one of the two returns it, depending on trust.
        return trusted ? webDomain : null;
    }

    /** The web domain an untrusted caller reported, or null. */
    public static String fallbackLabel(String packageName, String webDomain, boolean trusted) {
        return trusted ? null : webDomain;
    }

    /**
     * The logins for a site, in stored order: for a trusted web domain those whose url host or
     * domain is it or a parent of it; for an app those saved for "androidapp://" + package while
     * the app's signature matches the one first stored; and any login whose username the user
     * picked before for this app.
     */
    public static List<Credential> buildCredentials(List logins, AutofillSite site, Set storedUsernames, String storedSig) {
        // The requester's domain is normalized once here, so each comparison below only has to
        // normalize the stored side: " Example.COM. " becomes "example.com".
        String web = site.web != null ? normalize(site.web) : null;
        // An app url is built only when there is no trusted domain, so web requests never match
        // app-saved logins; a null stored signature accepts any signature, otherwise the two must
        // be equal.
        String appUrl = web == null && site.pkg != null && (storedSig == null || storedSig.equals(site.sig))
                ? "androidapp://" + site.pkg : null;
        ArrayList<Credential> result = new ArrayList<>();
        for (Object o : logins) {
            // Unchecked cast; anything that is not a Credential throws ClassCastException.
            Credential credential = (Credential) o;
            if (matchesWeb(credential, web) || matchesApp(credential, appUrl)
                    || (storedUsernames != null && storedUsernames.contains(credential.username))) {
                // Each login is tested once, so the result has no duplicates and keeps the stored
                // order.
                result.add(credential);
            }
        }
        return result;
    }

    static boolean matchesApp(Credential credential, String appUrl) {
        if (appUrl == null) {
            return false;
        }
        for (String url : credential.urls) {
            if (appUrl.equalsIgnoreCase(url.trim())) {
                return true;
            }
        }
        return false;
    }

    static boolean matchesWeb(Credential credential, String web) {
        // A domain that normalizes to nothing, such as ".", matches no login.
        if (web == null || web.isEmpty()) {
            return false;
        }
        List<String> urls = credential.urls;
        for (int i = 0; i < urls.size(); i++) {
            // Each slot checks the url's host first and then the domain in the same slot; domains
            // past the end of urls are never examined.
            if (domainCovers(hostOf(urls.get(i)), web)) {
                return true;
            }
            String domain = i < credential.domains.size() ? credential.domains.get(i) : null;
            if (domain != null && domainCovers(normalize(domain), web)) {
                return true;
            }
        }
        return false;
    }

    /** The rule of the passkey origin check: the domain has a dot, and the host is it or ends with "." + it. */
    static boolean domainCovers(String domain, String host) {
        // The dot must exist and not lead, so a bare "com" covers nothing; "example.com" covers
        // "example.com" and "login.example.com" but not "badexample.com", because the suffix must
        // be ".example.com".
        return domain != null && domain.indexOf('.') > 0 && (host.equals(domain) || host.endsWith("." + domain));
    }

    static String hostOf(String url) {
        String text = url.trim();
        if (text.startsWith("androidapp://")) {
            // App urls have no web host and can only match through matchesApp.
            return null;
        }
        try {
            String host = new URI(text.contains("://") ? text : "https://" + text).getHost();
            // getHost is null for authorities URI does not accept as server names, such as hosts
            // containing an underscore.
            return host == null ? null : normalize(host);
        } catch (Exception e) {
            // Unparseable text, for example with spaces, gives no host instead of failing the
            // whole match.
            return null;
        }
    }

    static String normalize(String domain) {
        String text = domain.trim().toLowerCase(Locale.ROOT);
        int start = 0;
        int end = text.length();
        while (start < end && text.charAt(start) == '.') {
            start++;
        }
        while (end > start && text.charAt(end - 1) == '.') {
            end--;
        }
        // "..Example.com." becomes "example.com", and a string of only dots becomes "".
        return text.substring(start, end);
    }
}
