/*
 * Immutable holder of the access token, its boxed expiry and the refresh token; a null expiresAt
 * or refreshToken is stored as is.
 */
package unnamed;

/** A Dropbox sign-in result, built as dropbox-core-sdk's DbxCredential; the channel replies its tokens. */
public final class DropboxCredential {
    public final String accessToken;
    public final Long expiresAt;
    public final String refreshToken;

    public DropboxCredential(String accessToken, Long expiresAt, String refreshToken, String appKey, String appSecret) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshToken = refreshToken;
    }
}
