/*
 * Holds one immutable client identifier; DEFAULT carries the app's identifier and is what
 * AuthRequestConfig turns into a request configuration.
 */
package unnamed;

/** The app's Dropbox client settings: the client identifier sent with requests. */
public final class AuthConfig {
    public static final AuthConfig DEFAULT = new AuthConfig("cn.garnovel.rootkey");

    public final String clientIdentifier;

    public AuthConfig(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }
}
