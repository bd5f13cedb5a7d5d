/*
 * Subclass of the profile action panel controller that shows FriendActionPanel2 for a friend's
 * profile and passes host, root view and saved state through unchanged.
 */
package com.prisatro.app.profile;

import android.os.Bundle;
import android.view.View;

public class ActionPanelController extends ProfileActionPanelController {
    public ActionPanelController(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);
    }

    @Override
    protected void showFriendPanel() {
        showPanel(FriendActionPanel2.class);
    }

    /**
     * The own-profile hook has an empty body, so nothing is shown from it.
     */
    @Override
    protected void showOwnProfilePanel() {

    }
}
