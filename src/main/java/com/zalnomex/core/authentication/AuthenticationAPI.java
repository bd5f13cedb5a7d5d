/*
 * Retrofit interface that posts a TokenRequest as the JSON body and reads back an
 * AuthenticationToken.
 */
package com.zalnomex.core.authentication;

import com.zalnomex.core.authentication.pojo.AuthenticationToken;
import com.zalnomex.core.authentication.pojo.TokenRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The token endpoint.
 */
public interface AuthenticationAPI {
    /**
     * Relative path, resolved against the Retrofit base URL.
     */
    @POST("oauth/token")
    Call<AuthenticationToken> requestTokenCall(@Body TokenRequest request);
}
