/*
 * Body of a token request, built only through the two factories, which fix grant_type. Gson writes
 * the fields under the snake_case keys given.
 */
package com.zalnomex.core.authentication.pojo;

import com.google.gson.annotations.SerializedName;
import com.zalnomex.core.ClientConfig;

/**
 * Body of a token request: an application token from the client credentials, or a user token from
 * a refresh token.
 */
public class TokenRequest {
    @SerializedName("grant_type")
    final String grantType;
    @SerializedName("client_id")
    final String clientId;
    @SerializedName("client_secret")
    final String clientSecret;
    @SerializedName("refresh_token")
    final String refreshToken;

    /**
     * Reads id and secret from config at construction, so config must not be null.
     */
    private TokenRequest(String grantType, ClientConfig config, String refreshToken) {
        this.grantType = grantType;
        this.clientId = config.getClientId();
        this.clientSecret = config.getClientSecret();
        this.refreshToken = refreshToken;
    }

    public static TokenRequest applicationTokenRequest(ClientConfig config) {
        // No refresh token for this grant; the field stays null.
        return new TokenRequest("client_credentials", config, null);
    }

    public static TokenRequest refreshUserTokenRequest(ClientConfig config, String refreshToken) {
        // The grant type is "refresh", with the caller's refresh token.
        return new TokenRequest("refresh", config, refreshToken);
    }
}
