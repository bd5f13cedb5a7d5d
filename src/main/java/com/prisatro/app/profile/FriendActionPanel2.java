package com.prisatro.app.profile;

import com.prisatro.app.AppResources;

/**
 * Friend panel that only swaps in the floating action layout.
 */
public class FriendActionPanel2 extends FriendActionPanel {

    @Override
    protected int getLayoutResId() {
        return AppResources.layout.profile_floating_action_panel_friend;
    }

}
