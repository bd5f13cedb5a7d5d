/*
 * Chat bubble for a shared music track, identified by the message's media id. A click hides the
 * keyboard and loads the track's cover data asynchronously. When the matching track arrives
 * loaded, the click opens the music player page with preview enabled. The player receives two
 * callbacks: one relabels a button it passes in, and the other opens the contact selector to
 * forward this message. The host activity is checked again at each asynchronous step because it
 * may have finished in the meantime.
 */
package com.prisatro.app.tc.bubble;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.contact.swig.selectcontact.ForwardMessageContactSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.music.MusicContentNavigator;
import com.prisatro.app.music.PlayerPageData;
import com.prisatro.app.music.TrackCoverLoader;
import com.prisatro.app.tc.bubble.binder.SpotifyBubbleBinder;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.widget.VideomailEventListener;
import com.prisatro.call_base.widget.WidgetTypes;
import com.prisatro.corefacade.spotify.SPTrack;
import com.prisatro.corefacade.tc.TCDataMessage;

import java.util.ArrayList;

import me.tango.android.chat.history.binder.MessageBinder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ChatMusicMessage extends BaseBubble {

    public ChatMusicMessage(@NonNull TCDataMessage message) {
        super(message);
    }

    @Override
    public boolean canForward() {
        return true;
    }

    @Override
    public boolean canDelete() {
        return true;
    }

    @Override
    public boolean isBubbleClickable() {
        return true;
    }

    @Override
    public Class<? extends MessageBinder> getBinder() {
        return SpotifyBubbleBinder.class;
    }

    @Override
    public void onBubbleClicked(@NonNull View v, @NonNull MessageBinder binder) {
        super.onBubbleClicked(v, binder);

        final Context context = v.getContext();
        final Activity activity = TangoUtils.getContextRoot(context, Activity.class);
        // Stops if the context has no Activity root or that activity is finishing, because the
        // later screens are started from it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        TangoUtils.hideKeyboard(context, v);

        final TrackCoverLoader.CoverRequest request = TrackCoverLoader.CoverRequest.forTrack(message.getMediaId());
        TrackCoverLoader.loadCover(request, new TrackCoverLoader.EmbedDataCallbackAdapter() {
            @Override
            public void onTrackLoaded(@NonNull String trackId, @Nullable SPTrack track) {
                // Ignores callbacks for any track id other than this message's media id.
                if (trackId.equals(message.getMediaId())) {
                    playTrack(context, track);
                }
            }
        });
    }

    public String getMediaId() {
        return message.getMediaId();
    }

    private void playTrack(Context context, SPTrack track) {
        // A null or not-yet-loaded track is dropped silently, so the player does not open.
        if (track == null || !track.getLoaded()) {
            return;
        }
        final Activity activity = TangoUtils.getContextRoot(context, Activity.class);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final PlayerPageData data = new PlayerPageData();
        // The media id doubles as the player page URL.
        data.url = message.getMediaId();
        data.previewEnabled = true;

        VideomailEventListener listener = new VideomailEventListener() {
            @Override
            public void onVideomailReceived(WidgetTypes.Category category, long id, String categoryId, String categoryName, String contentTitle, boolean autoplay, String extra, @Nullable Object cookie) {
                // Checked again because this callback runs only after the player has already been
                // shown.
                final Activity activity = TangoUtils.getContextRoot(context, Activity.class);
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // The forward selector receives a list holding exactly this one message id,
                // together with its own conversation id.
                final ArrayList<Integer> ids = new ArrayList<>();
                ids.add(message.getMessageId());

                context.startActivity(SelectContactActivitySWIG.createIntent(context,
                        ForwardMessageContactSelector.class,
                        ForwardMessageContactSelector.createArgsForMessageIds(message.getConversationId(), ids)));
            }


            @Override
            public void onVideomailUpdated(WidgetTypes.Category category, String categoryId, String categoryName) {

            }
        };

        MusicContentNavigator.SearchListener searchListener = new MusicContentNavigator.SearchListener() {

            @Override
            public void onSearch(View view, TextView btnView) {
                // Sets the text of the button the navigator passes in to the music_player_forward
                // string.
                btnView.setText(R.string.music_player_forward);
            }
        };

        MusicContentNavigator.showContent(data, context, listener, searchListener);
    }
}
