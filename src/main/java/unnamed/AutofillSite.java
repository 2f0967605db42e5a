/*
 * Immutable description of the fill requester; FillPlanner matches on web, uses pkg with sig only
 * when web is null, and never reads untrustedWeb when matching.
 */
package unnamed;

/**
 * Who asks for a fill: web is a domain from a trusted browser, pkg the app, sig the app's
 * certificate SHA-256 (hex, only when web is null), untrustedWeb a domain from an untrusted source.
 */
public final class AutofillSite {
    public final String web;
    public final String pkg;
    public final String sig;
    public final String untrustedWeb;

    public AutofillSite(String web, String pkg, String sig, String untrustedWeb) {
        this.web = web;
        this.pkg = pkg;
        this.sig = sig;
        this.untrustedWeb = untrustedWeb;
    }
}
