package unnamed;

/** A Dropbox sign-in result, field for field as dropbox-core-sdk's DbxCredential. */
public final class DropboxCredential {
    public final String accessToken;
    public final Long expiresAt;
    public final String refreshToken;
    public final String appKey;
    public final String appSecret;

    public DropboxCredential(String accessToken, Long expiresAt, String refreshToken, String appKey, String appSecret) {
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
        this.refreshToken = refreshToken;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
