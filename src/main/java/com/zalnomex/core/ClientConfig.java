/*
 * Immutable pair of client id and secret; TokenRequest copies both values into each token request
 * body.
 */
package com.zalnomex.core;

/**
 * The API client's credentials.
 */
public class ClientConfig {
    private final String clientId;
    private final String clientSecret;

    public ClientConfig(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
