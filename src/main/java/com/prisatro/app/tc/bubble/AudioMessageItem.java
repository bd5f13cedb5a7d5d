/*
 * Chat bubble for an audio message, built on BaseBubble and drawn by ContactBubbleBinder. Bubble
 * clicks go to a DurationLabel created with this item, and the two string getters return that
 * helper's total and remaining duration texts. Playback is toggled through the TC service by
 * conversation id and message id. Loading and playing state are read straight from the
 * TCDataMessage on each call.
 */
package com.prisatro.app.tc.bubble;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.tc.bubble.binder.ContactBubbleBinder;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.xmpp.SessionMessages.ConversationMessageLoadingStatus;

import me.tango.android.chat.history.binder.MessageBinder;

public class AudioMessageItem extends BaseBubble implements AudioBubble {
    private final DurationLabel playbackHelper = new DurationLabel(this);

    public AudioMessageItem(@NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return ContactBubbleBinder.class;
    }

    @Override
    public void onBubbleClicked(@NonNull View view, @NonNull MessageBinder binder) {
        playbackHelper.onBubbleClicked(view, binder);
    }

    @Override
    public boolean isLoading() {
        // True only when a loading status is present and equals STATUS_CONTENT_MEDIA_LOADING.
        return message.hasLoadingStatus() && message.getLoadingStatus() == ConversationMessageLoadingStatus.STATUS_CONTENT_MEDIA_LOADING;
    }

    @Override
    public long getDuration() {
        return message.getDuration();
    }

    @Override
    public long getPlayTimestamp() {
        return message.getPlayTimestamp();
    }

    @Override
    public void togglePlay(Context context) {
        // When the service reports that no audio message is playing, it first stops any audio
        // message and dismisses the music dialog, then toggles this message.
        if (!AppServices.getInstance().getTCService().isPlayingAudioMessage()) {
            AppServices.getInstance().getTCService().stopPlayingAudioMessageIfAny();
            MusicContentNavigator.dismissDialog(true);
        }
        AppServices.getInstance().getTCService().togglePlayAudioMessage(message.getConversationId(), message.getMessageId());
    }

    @Override
    public String getAudioPath() {
        return playbackHelper.getTotalDurationText();
    }

    @Override
    public String getAudioUrl() {
        return playbackHelper.getRemainingDurationText();
    }

    @Override
    public boolean isPlaying() {
        // Needs the isPlaying field to be present and a positive play timestamp, so a timestamp of
        // 0 gives false.
        return message.hasIsPlaying() && message.getPlayTimestamp() > 0;
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    /**
     * Overrides the flag that BaseBubble computes from send status and likes, so audio bubbles are
     * always clickable.
     */
    @Override
    public boolean isBubbleClickable() {
        return true;
    }
}
