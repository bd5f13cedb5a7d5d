package com.prisatro.app.profile;

import com.prisatro.call_base.activity.BaseActivity;

/**
 * Access gate which decides by its own logic whether to execute the passed task.
 */

public interface ProfileAccessGate {
    /**
     * Called before {@code followingTask}, which opens the "Following" list.
     */
    void checkFollowingAccess(ProfileContact profileContact, Runnable followingTask, BaseActivity activity);

    /**
     * Called before {@code followersTask}, which opens the "Followers" list.
     */
    void checkFollowersAccess(ProfileContact profileContact, Runnable followersTask, BaseActivity activity);
}
