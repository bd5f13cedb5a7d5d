/*
 * Token answer that Gson fills from the JSON keys named on each field; any key the answer lacks
 * leaves its field null.
 */
package com.zalnomex.core.authentication.pojo;

import com.google.gson.annotations.SerializedName;
import com.zalnomex.core.authentication.Token;
import com.zalnomex.core.gfycatapi.pojo.ErrorMessage;

/**
 * A token as the token endpoint answers it.
 */
public class AuthenticationToken implements Token {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    /**
     * The user id comes from the resource_owner key.
     */
    @SerializedName("resource_owner")
    private String userid;
    /**
     * Set only when the answer carries an errorMessage object; otherwise null.
     */
    @SerializedName("errorMessage")
    private ErrorMessage error;

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getUserid() {
        return userid;
    }

    @Override
    public ErrorMessage getError() {
        return error;
    }
}
