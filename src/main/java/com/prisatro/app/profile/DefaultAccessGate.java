package com.prisatro.app.profile;

import com.prisatro.call_base.activity.BaseActivity;

/**
 * Implementation of {@link ProfileAccessGate} which opens the following list only for the user's own
 * profile and never opens the followers list.
 */

public class DefaultAccessGate implements ProfileAccessGate {
    /**
     * Runs the task synchronously only for the user's own profile. For anyone else the tap is
     * dropped with no feedback.
     */
    @Override
    public void checkFollowingAccess(ProfileContact profileContact, Runnable followingTask, BaseActivity activity) {
        if (profileContact.isSelf()) {
            followingTask.run();
        }
    }

    /**
     * Never runs the task, so the followers list cannot open through this gate.
     */
    @Override
    public void checkFollowersAccess(ProfileContact profileContact, Runnable followersTask, BaseActivity activity) {
    }
}
