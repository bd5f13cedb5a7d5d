/*
 * Builds the action panel for a friend. Once bound, it sends the chat, voice-call and video-call
 * buttons to the owner's click listener, then hides each call button the contact cannot use.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import android.view.View;

import com.prisatro.app.core.AppServices;

public class FriendActionPanel extends ProfileSectionView {
    private View videoCallButton;
    private View voiceCallButton;
    private View chatButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_action_panel_friend;
    }

    @Override
    protected void bindContent() {
        videoCallButton = findViewById(R.id.profile_btn_video_call);
        voiceCallButton = findViewById(R.id.profile_btn_voice_call);
        chatButton = findViewById(R.id.profile_btn_chat);

        chatButton.setOnClickListener(getClickListener());
        voiceCallButton.setOnClickListener(getClickListener());
        videoCallButton.setOnClickListener(getClickListener());

        // A profile with no underlying contact gets neither call button. Both checks ask the
        // contact itself, passing the shared contact helper service.
        boolean isVideoCallable = getProfileContact().getContact() != null
                                  && getProfileContact().getContact().supportsVideoCall(AppServices.getInstance().getContactHelpService());

        boolean isVoiceCallable = getProfileContact().getContact() != null
                                  && getProfileContact().getContact().supportsAudioCall(AppServices.getInstance().getContactHelpService());

        voiceCallButton.setVisibility(isVoiceCallable ? View.VISIBLE : View.GONE);
        videoCallButton.setVisibility(isVideoCallable ? View.VISIBLE : View.GONE);
    }
}
