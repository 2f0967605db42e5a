/*
 * Wraps a request configuration built once at construction from the settings' client identifier,
 * with the builder's defaults for everything else.
 */
package unnamed;

import com.dropbox.core.DbxRequestConfig;

/** The Dropbox request configuration built from the app's client settings. */
public final class AuthRequestConfig {
    public final DbxRequestConfig config;

    public AuthRequestConfig(AuthConfig authConfig) {
        this.config = DbxRequestConfig.newBuilder(authConfig.clientIdentifier).build();
    }
}
