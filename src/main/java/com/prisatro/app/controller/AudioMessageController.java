/*
 * Starts or stops playback of an audio message when it is tapped, and shows a downloading toast
 * instead while its media is still loading. Playback goes through the shared service's toggle
 * call, keyed by conversation and message id, so one tap path serves both start and stop.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageLoadingStatus;

public class AudioMessageController extends ConversationMessageController {

    public AudioMessageController(
            Context context,
            Activity activity,
            FragmentManager fragmentManager,
            ForwardActivityHelper messageActions,
            ConversationHost host,
            Bundle savedInstanceState
    ) {
        super(context, activity, fragmentManager, messageActions, host, savedInstanceState);
    }

    @Override
    public void viewMessage(View v, MessageWrapper messageWrapper) {
        Log.d(TAG + "Audio", "doActionViewMessage");
        TCDataMessage msg = messageWrapper.getMessage();
        // loading status 3: the audio is still being downloaded
        if (msg.hasLoadingStatus() && msg.getLoadingStatus() == ConversationMessageLoadingStatus.STATUS_CONTENT_MEDIA_LOADING) {
            Toast.makeText(getContext(), R.string.tc_audio_downloading, Toast.LENGTH_SHORT).show();
        } else {
            // Progress is hidden only when the service reports no audio playing. The check runs
            // before the toggle, so it reflects the state the tap acts on.
            if (!AppServices.getInstance().getTCService().isPlayingAudioMessage()) {
                host.hideProgress();
            }
            AppServices.getInstance().getTCService().togglePlayAudioMessage(msg.getConversationId(), msg.getMessageId());
        }
    }
}
