/*
 * Starts the sign-in flow using the app key resource, the prebuilt request configuration and the
 * requested scopes; it returns once the sign-in screen is launched, and the credential is
 * collected later.
 */
package unnamed;

import android.content.Context;

import com.dropbox.core.android.Auth;

import java.util.List;

import cn.garnovel.rootkey.R;

/** Starts Dropbox's PKCE sign-in with the app key from the dropbox_app_key setting. */
public final class OAuthFlow {
    private OAuthFlow() {
    }

    public static void start(Context context, AuthRequestConfig requestConfig, List<String> scopes) {
        Auth.startOAuth2PKCE(context, context.getString(R.string.dropbox_app_key), requestConfig.config, scopes);
    }
}
