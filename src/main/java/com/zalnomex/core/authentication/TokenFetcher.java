/*
 * Obtains a token response from a client configuration and the current token, and declares
 * IOException for failed calls.
 */
package com.zalnomex.core.authentication;

import com.zalnomex.core.ClientConfig;
import com.zalnomex.core.authentication.pojo.AuthenticationToken;

import java.io.IOException;

import retrofit2.Response;

public interface TokenFetcher {
    Response<AuthenticationToken> requestToken(ClientConfig clientConfig, AuthenticationAPI authenticationAPI, Token token) throws IOException;
}
