/*
 * Serializable view of an authentication token, with NO_TOKEN as a shared empty value.
 */
package com.zalnomex.core.authentication;

import com.zalnomex.core.gfycatapi.pojo.ErrorMessage;

import java.io.Serializable;

public interface Token extends Serializable {

    /**
     * Its accessors return null, and getError returns a new NoToken message on every call. Because
     * equals is not overridden, comparisons against NO_TOKEN match only this exact instance.
     */
    Token NO_TOKEN = new Token() {
        @Override
        public ErrorMessage getError() {
            return new ErrorMessage("NoToken", "NoToken");
        }

        @Override
        public String getAccessToken() {
            return null;
        }

        @Override
        public String getRefreshToken() {
            return null;
        }

        @Override
        public String getUserid() {
            return null;
        }
    };

    String getAccessToken();

    String getRefreshToken();

    String getUserid();

    ErrorMessage getError();
}
