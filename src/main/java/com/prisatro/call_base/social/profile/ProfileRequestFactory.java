/*
 * An abstraction for obtaining a ProfileRequestBuilder bound to an account id.
 */
package com.prisatro.call_base.social.profile;

import android.support.annotation.NonNull;

public interface ProfileRequestFactory {
    ProfileRequestBuilder forAccountId(@NonNull String accountId);
}
