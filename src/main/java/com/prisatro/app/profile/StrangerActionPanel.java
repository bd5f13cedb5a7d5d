/*
 * Builds the action panel for a stranger: a chat button and a follow toggle, both routed to the
 * owner's click listener. While the panel is resumed, it observes FollowManager, and every
 * notification redraws the toggle from the contact's favorite state.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import com.prisatro.app.social.util.FollowManager;

import java.util.Observable;
import java.util.Observer;

import me.tango.android.widget.cta.CtaTextButton;
import me.tango.android.widget.cta.CtaToggleButton;

public class StrangerActionPanel extends ProfileSectionView implements Observer {
    private CtaTextButton strangerChatButton;
    private CtaToggleButton followToggle;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_action_panel_stranger;
    }

    @Override
    protected void bindContent() {
        strangerChatButton = (CtaTextButton) findViewById(R.id.profile_btn_stranger_chat);
        followToggle = (CtaToggleButton) findViewById(R.id.profile_btn_follow);

        strangerChatButton.setOnClickListener(getClickListener());
        followToggle.setOnClickListener(getClickListener());
        // Sets the toggle once at bind time, before any follow notification arrives.
        updateFollowButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on resume and unregisters on pause, so notifications only reach a resumed
        // panel. The toggle is redrawn on resume to catch changes made while paused.
        FollowManager.create().addObserver(this);
        updateFollowButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FollowManager.create().removeObserver(this);
    }

    @Override
    public void update(Observable observable, Object o) {
        updateFollowButton();
    }

    private void updateFollowButton() {
        ProfileContact profileContact = getProfileContact();
        // Only a stranger's toggle is updated. A missing or non-stranger contact leaves it as it
        // is.
        if (profileContact != null && profileContact.isStranger()) {
            // A favorite shows a checked toggle with the following checkmark, and anyone else an
            // unchecked toggle with the follow icon.
            if (profileContact.isFavorite()) {
                followToggle.setChecked(true);
                followToggle.setCtaIcon(R.drawable.ic_following_checkmark);
            } else {
                followToggle.setChecked(false);
                followToggle.setCtaIcon(R.drawable.ic_follow_btn);
            }
        }
    }
}
