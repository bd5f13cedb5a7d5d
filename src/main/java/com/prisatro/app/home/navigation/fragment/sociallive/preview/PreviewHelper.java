/*
 * loadPlayer builds a new ExoPlayer per subscription, set to play the HLS playlist at the given
 * address as soon as it is prepared; releasePlayer detaches whatever player a view holds and
 * releases it. The caller owns each player from loadPlayer until it passes the view to
 * releasePlayer.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.prisatro.app.live.HlsMediaSource;
import com.prisatro.app.live.LiveDataSourceFactories;

import io.reactivex.Single;

/**
 * Makes the players of the live feed's stream previews (one per previewed item, playing the
 * item's preview playlist) and frees them when an item stops previewing.
 */
public class PreviewHelper {
    private final Context context;

    public PreviewHelper(Context context) {
        // Holds the application context so players built later do not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public Single<SimpleExoPlayer> loadPlayer(String previewUrl) {
        // fromCallable defers the work to subscription time, on whatever scheduler the caller
        // subscribes on, and each subscription builds its own player.
        return Single.fromCallable(() -> {
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context,
                    new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)), new DefaultLoadControl());
            player.setPlayWhenReady(true);
            player.prepare(new HlsMediaSource(Uri.parse(previewUrl),
                    LiveDataSourceFactories.buildDataSourceFactory(context, false), null, null));
            return player;
        });
    }

    public void releasePlayer(SimpleExoPlayerView view) {
        SimpleExoPlayer player = view.getPlayer();
        // The view is cleared before release so it never holds a released player; a view with no
        // player is left as it was.
        view.setPlayer(null);
        if (player != null) {
            player.release();
        }
    }
}
