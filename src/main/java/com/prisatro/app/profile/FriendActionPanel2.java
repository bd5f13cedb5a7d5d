/*
 * Friend action panel that supplies the profile_floating_action_panel_friend layout as its
 * content.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;

public class FriendActionPanel2 extends FriendActionPanel {

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_floating_action_panel_friend;
    }

}
