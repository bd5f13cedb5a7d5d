/*
 * Shows a shared music track as a cover image, title and artist line. bindTrack records the
 * message's media id and message id, clears the views when the message changed, and asks
 * TrackCoverLoader for the track. The answer is kept only if the binder still holds the same
 * message, and once loaded it is shown through onDownloadableUpdated. showTrack fills in the text
 * and requests the small cover by the track's URL. A SessionMetadataListener built on this binder
 * is subscribed while the view is attached to a window and unsubscribed when it detaches.
 */
package com.prisatro.app.tc.bubble.binder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.music.ContentRefreshTarget;
import com.prisatro.app.music.SessionMetadataListener;
import com.prisatro.app.music.TrackCoverLoader;
import com.prisatro.app.music.TrackViewBinder;
import com.prisatro.app.tc.bubble.ChatMusicMessage;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;

import me.tango.android.chat.history.binder.BubbleBinder;
import me.tango.android.chat.history.model.MessageBubble;
import me.tango.android.widget.SmartImageView;

public class SpotifyBubbleBinder extends BubbleBinder implements ContentRefreshTarget {

    private String trackUri;
    private SPTrack track;
    private final SessionMetadataListener trackLoader = new SessionMetadataListener(this);

    private View rootView;
    private SmartImageView coverImage;
    private TextView authorText;
    private TextView titleText;

    private long trackId;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindBubble(@NonNull MessageBubble bubble) {
        bindTrack((ChatMusicMessage) bubble);
    }

    public SpotifyBubbleBinder(@NonNull Context context) {
        super(context);
    }


    public void bindTrack(@NonNull ChatMusicMessage bubble) {
        // Compared before trackId is overwritten; binding the same message again keeps the current
        // text and cover on screen instead of blanking them.
        final boolean isSameTrack = trackId == bubble.getId();
        trackUri =  bubble.getMediaId();
        trackId = bubble.getId();

        if (!isSameTrack) {
            clearTrack();
        }

        // Captured so a late answer for an earlier message is dropped once the recycled view holds
        // another one.
        final long requestedId = trackId;
        TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forTrack(trackUri), new TrackCoverLoader.EmbedDataCallbackAdapter() {
            @Override
            public void onTrackLoaded(@NonNull String trackUri, @Nullable SPTrack track) {
                if (requestedId == trackId) {
                    SpotifyBubbleBinder.this.track = track;
                    if (SpotifyBubbleBinder.this.track != null) {
                        onDownloadableUpdated(SpotifyBubbleBinder.this.track.getId());
                    }
                }
            }
        });
    }

    @Override
    public View onCreateBubble(@NonNull ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_spotify_message, parent, false);
        coverImage = (SmartImageView) rootView.findViewById(R.id.spotify_message_cover);
        authorText = (TextView) rootView.findViewById(R.id.spotify_message_author);
        titleText = (TextView) rootView.findViewById(R.id.spotify_message_title);
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                trackLoader.subscribe();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                trackLoader.unsubscribe();
            }
        });
        return rootView;
    }

    /**
     * View.post queues the runnable on the UI thread; returns false while the view is not created,
     * so nothing is queued.
     */
    @Override
    public boolean post(Runnable runnable) {
        return authorText != null && authorText.post(runnable);
    }

    @Override
    public void onDownloadableUpdated(long id) {
        // Shows the track only when the id matches the held track and it reports itself loaded; in
        // every other case the views stay as they are.
        if (track != null && track.getId() == id && track.getLoaded()) {
            showTrack(track);
            return;
        }
    }

    private void showTrack(SPTrack track) {
        if (coverImage == null || titleText == null || authorText == null || track == null) {
            return;
        }

        titleText.setText(track.getName());
        authorText.setText(TrackViewBinder.getArtistNames(track));
        TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forEmbed(track.getUrl(), SPCoverImageSizeType.IMAGE_TYPE_SMALL), new TrackCoverLoader.TrackCallbackAdapter() {
            @Override
            public void onEmbedLoaded(@NonNull String embedId, @Nullable SPEmbedData embedData) {
                // The cover is drawn only when embedId equals trackUri, the media id of the
                // message bound now, and data arrived, so a cover for an earlier message is not
                // drawn over a newer one.
                if (TextUtils.equals(trackUri, embedId) && embedData != null) {
                    coverImage.smartSetImageUri("file://" + embedData.getCover_file_path());
                }
            }
        });
    }

    /**
     * Does nothing before onCreateBubble has set the views.
     */
    private void clearTrack() {
        if (coverImage == null || titleText == null || authorText == null) {
            return;
        }
        coverImage.smartResetImage();
        titleText.setText(null);
        authorText.setText(null);
    }

}
