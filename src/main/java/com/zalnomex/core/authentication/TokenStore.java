/*
 * Token storage built on preferences: it gives PreferenceStore a preference name,
 * AuthenticationToken as the class and NO_TOKEN as the last argument.
 */
package com.zalnomex.core.authentication;

import android.content.Context;

import com.zalnomex.core.PreferenceStore;
import com.zalnomex.core.authentication.pojo.AuthenticationToken;

public class TokenStore extends PreferenceStore<Token> {

    public TokenStore(Context context) {
        super(context, "TOKEN_PREFERENCES_NAME", AuthenticationToken.class, Token.NO_TOKEN);
    }
}
