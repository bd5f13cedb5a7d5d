/*
 * UserInfo storage built on preferences under the name user_info, passing null where TokenStore
 * passes NO_TOKEN.
 */
package com.zalnomex.core.authentication;

import android.content.Context;

import com.zalnomex.core.PreferenceStore;
import com.zalnomex.core.gfycatapi.pojo.UserInfo;

public class UserInfoStore extends PreferenceStore<UserInfo> {
    public UserInfoStore(Context context) {
        super(context, "user_info", UserInfo.class, null);
    }
}
