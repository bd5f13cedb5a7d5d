/*
 * Sends and plays music messages in a conversation. An activity result with request code 800 and
 * RESULT_OK carries a picked media id and title, which are sent to the given conversation through
 * the TC service. On a tap it asks the music session for embed data of the message's media id, but
 * only once the core is initialized. Playable messages go to the host for playback; in every other
 * case an error dialog is shown.
 */
package com.prisatro.app.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SpotifySession;
import com.prisatro.corefacade.tc.TCDataMessage;

/**
 * Controller for music messages.
 */
public class MusicMessageController extends ConversationMessageController {
    private static final String TAG = "Tango." + MusicMessageController.class.getSimpleName();

    public MusicMessageController(Context context, Activity activity, FragmentManager fragmentManager, ForwardActivityHelper helper, ConversationHost host, Bundle savedInstanceState) {
        super(context, activity, fragmentManager, helper, host, savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data, String conversationId) {
        // The parent handler runs first for every result, before the music-specific check.
        super.onActivityResult(requestCode, resultCode, data, conversationId);
        // result of picking music to send
        if (requestCode == 800 && resultCode == Activity.RESULT_OK) {
            // getStringExtra returns null for a missing key, and these values are passed on to
            // sendMusicMessage unchanged.
            final String mediaId = data.getStringExtra("media_id");
            final String title = data.getStringExtra("title");

            AppServices.getInstance().getTCService().sendMusicMessage(conversationId,
                    title, mediaId);
        }
    }

    @Override
    public void viewMessage(View view, MessageWrapper message) {

        TCDataMessage msg = message.getMessage();

        SPEmbedData embedData = null;
        // Before the core is initialized embedData stays null, which makes canPlay false and leads
        // to the error dialog instead of playback.
        if (TangoApplication.getInstance().isCoreInitialized()) {
            embedData = SpotifySession.getInstance().browseEmbedData(
                    msg.getMediaId(), SPCoverImageSizeType.IMAGE_TYPE_SMALL);
        }

        boolean canPlay = embedData != null && embedData.getPlayable();
        if (canPlay) {
            // The cast requires playable tapped messages to be MusicMessageWrapper instances.
            host.playMusicMessage((MusicMessageWrapper) message);
        } else {
            // The dialog is shown through the controller's fragment manager under a fixed tag.
            AlertDialogFragment.newInstance(getContext(), -1,
                    getContext().getString(R.string.music_store_playback_error_title),
                    getContext().getString(R.string.music_store_playback_error_text),
                    0, false).show(getFragmentManager(), "tc_conversation_message_controller_music_cant_play");
        }
    }
}
