package com.prisatro.app.profile;

import com.prisatro.call_base.activity.BaseActivity;

/**
 * Implementation of {@link ProfileAccessGate} which opens the following and followers lists only for
 * the user's own profile.
 */

public class FollowerAccessGate extends DefaultAccessGate {
    /**
     * The following rule is inherited. The followers task runs only for the user's own profile;
     * otherwise nothing happens.
     */
    @Override
    public void checkFollowersAccess(ProfileContact profileContact, Runnable followersTask, BaseActivity activity) {
        if (profileContact.isSelf()) {
            followersTask.run();
        }
    }
}
