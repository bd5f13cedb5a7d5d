/*
 * Chooses a token request and runs it synchronously. A missing token, NO_TOKEN, or a token without
 * a refresh token gets an application token request. Any other token has its refresh token
 * exchanged.
 */
package com.zalnomex.core.authentication;

import android.text.TextUtils;

import com.zalnomex.core.ClientConfig;
import com.zalnomex.core.authentication.pojo.AuthenticationToken;
import com.zalnomex.core.authentication.pojo.TokenRequest;

import java.io.IOException;

import retrofit2.Response;

public class DefaultTokenFetcher implements TokenFetcher {
    @Override
    public Response<AuthenticationToken> requestToken(ClientConfig clientConfig, AuthenticationAPI authenticationAPI, Token token) throws IOException {
        if (token == null || Token.NO_TOKEN.equals(token)) {
            return authenticationAPI.requestTokenCall(TokenRequest.applicationTokenRequest(clientConfig)).execute();
        } else if (!TextUtils.isEmpty(token.getRefreshToken())) {
            return authenticationAPI.requestTokenCall(TokenRequest.refreshUserTokenRequest(clientConfig, token.getRefreshToken())).execute();
        } else {
            return authenticationAPI.requestTokenCall(TokenRequest.applicationTokenRequest(clientConfig)).execute();
        }
    }
}
