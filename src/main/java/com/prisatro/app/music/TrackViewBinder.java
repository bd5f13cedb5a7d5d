/*
 * Binds SPTrack data to track row views and formats track text. bindTrack stores a TrackViewHolder
 * as the row's tag on first use and fills in the title and artists. It loads the cover through
 * TrackCoverLoader only when the row's track URL changes. The holder also lets adapters map a
 * clicked row back to its track. Cover URIs are kept in a static LRU cache shared by every row, so
 * a track's cover is requested once while its entry survives.
 */
package com.prisatro.app.music;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.spotify.SPArtist;
import com.prisatro.corefacade.spotify.SPArtistVec;
import com.prisatro.corefacade.spotify.SPCoverImageSizeType;
import com.prisatro.corefacade.spotify.SPEmbedData;
import com.prisatro.corefacade.spotify.SPTrack;

import me.tango.android.widget.SmartImageView;

public class TrackViewBinder {

    public static String getArtistNames(SPTrack t) {
        // Joins all artist names with " & ": artists A, B and C give "A & B & C", and no artists
        // give an empty string.
        SPArtistVec artistVec = t.getArtists();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < artistVec.size(); i++) {
            if (i != 0) sb.append(" & ");
            final SPArtist artist = artistVec.get(i);
            sb.append(artist.getName());
        }

        return sb.toString();
    }

    public static String getMessageText(SPTrack t) {
        Context ctx = TangoApplication.getInstance().getApplicationContext();
        // Artist names fill the first format argument and the track name the second.
        return String.format(ctx.getString(
                R.string.music_message_text_format),
                getArtistNames(t), t.getName());
    }

    /**
     * Bind track attributes to the track.
     * Track attributed are: track name, track artists (several collaborating artists), track artwork (cover)
     * Artwork cache is used to lower the number of consequent artwork fetches.
     */
    public static void bindTrack(View v, Object item, boolean greyed, TrackActionListener listener) {
        if (v == null || item == null) return;
        // The holder is created once per view and reused when the view is rebound, so its child
        // lookups happen only once.
        TrackViewHolder holder = (TrackViewHolder)TangoUtils.getTag(v);
        if (holder == null) {
            holder = new TrackViewHolder(v, listener);
            TangoUtils.setTag(v, holder);
        }
        // An item that is not an SPTrack makes this cast throw.
        final SPTrack track = (SPTrack)item;
        updateTrackViews(holder, track);
        holder.setHighlighted(greyed);
    }

    @Nullable
    public static SPTrack getTrackFromView(@Nullable View v) {
        // Null for a null view or a view never bound by bindTrack.
        final TrackViewHolder holder = v == null? null: (TrackViewHolder)TangoUtils.getTag(v);
        return holder == null? null: holder.track;
    }

    private static void updateTrackViews(TrackViewHolder holder, SPTrack track) {
        // The previous URL is captured before the holder is overwritten, so loadArtwork can skip
        // the cover work when a recycled row shows the same track again.
        String prevTrackUri = holder.track == null? null: holder.track.getUrl();
        holder.track = track;

        if (holder.titleView != null)
            holder.titleView.setText(track.getName());
        if (holder.artistView != null)
            holder.artistView.setText(TrackViewBinder.getArtistNames(track));

        loadArtwork(holder, track, prevTrackUri);
    }

    private static void loadArtwork(final TrackViewHolder holder, SPTrack track, String prevTrackUri) {
        final String trackUrl = track.getUrl();
        if (!TextUtils.equals(trackUrl, prevTrackUri)) {
            // Update artwork only in case it differs from the current one
            final SmartImageView art = holder.artworkView;
            if (art != null) {
                // A hit sets the stored URI directly. An empty entry means a fetch was already
                // started for this URL, so no second load is issued.
                String coverUri = artworkCache.get(trackUrl);
                if (coverUri != null) {
                    art.smartSetImageUri(coverUri);
                } else {
                    // The empty entry is stored before the request, and the image is cleared so a
                    // recycled row does not keep the previous track's cover while loading.
                    artworkCache.put(trackUrl, "");
                    art.smartResetImage();
                    TrackCoverLoader.loadCover(TrackCoverLoader.CoverRequest.forEmbed(trackUrl, SPCoverImageSizeType.IMAGE_TYPE_SMALL), new TrackCoverLoader.TrackCallbackAdapter() {
                        @Override
                        public void onEmbedLoaded(@NonNull String uri, @Nullable SPEmbedData embedData) {
                            String loadedCoverUri;
                            if (embedData != null) {
                                loadedCoverUri = "file://" + embedData.getCover_file_path();
                                artworkCache.put(uri, loadedCoverUri);
                            } else {
                                loadedCoverUri = null;
                            }
                            // The row may have been rebound to another track while loading, so the
                            // image is set only if it still shows this URI; on success the cache
                            // entry is stored either way.
                            if (holder.track != null && uri.equals(holder.track.getUrl())) {
                                art.smartSetImageUri(loadedCoverUri);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Maps track URL to cover URI, holding up to 2000 entries and evicting the least recently
     * used; it is static, so all rows share it.
     */
    private static android.support.v4.util.LruCache<String, String> artworkCache = new android.support.v4.util.LruCache<>(2000);

    private static class TrackViewHolder implements View.OnClickListener {
        @Nullable SPTrack track;
        @NonNull final View itemView;
        @NonNull final TextView titleView;
        @NonNull final TextView artistView;
        @NonNull final SmartImageView artworkView;
        @Nullable final ImageView ctaView;
        final boolean hasCta;
        @Nullable final Drawable defaultBackground;
        final int paddingLeft;
        final int paddingTop;
        final int paddingRight;
        final int paddingBottom;
        @Nullable final TrackActionListener listener;

        TrackViewHolder(View v, TrackActionListener listener) {
            itemView = v;
            titleView = (TextView)itemView.findViewById(R.id.music_content_track);
            artistView = (TextView)itemView.findViewById(R.id.music_content_artist);
            artworkView = (SmartImageView)itemView.findViewById(R.id.music_content_artwork);
            ctaView = (ImageView)itemView.findViewById(R.id.music_content_cta);
            hasCta = ctaView.getDrawable() != null;
            // The original background and padding are captured here so setHighlighted can restore
            // them after the background has been removed.
            defaultBackground = v.getBackground();
            paddingLeft = v.getPaddingLeft();
            paddingTop = v.getPaddingTop();
            paddingRight = v.getPaddingRight();
            paddingBottom = v.getPaddingBottom();
            this.listener = listener;
            // The CTA listener is attached only if the CTA image had a drawable when the holder
            // was built.
            if (hasCta) {
                ctaView.setOnClickListener(this);
            }
        }

        // Restores the default background and padding, or removes the background
        void setHighlighted(boolean greyBackground) {

            if (greyBackground) {
                itemView.setBackground(defaultBackground);
                // Padding is reapplied after setBackground, which can replace it with the
                // drawable's own padding.
                itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                itemView.setBackground(null);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null && track != null) {
                // Only the CTA view is handled here; row clicks reach onTrackClicked through
                // MusicListAdapter.onClick.
                if (v == ctaView)
                    listener.onTrackCtaClicked(track);
            }
        }
    }

    public static interface TrackActionListener {
        void onTrackCtaClicked(@NonNull SPTrack track);
        void onTrackClicked(@NonNull SPTrack track);
    }
}
