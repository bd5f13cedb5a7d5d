// A stand-in for ExoPlayer 2.4's source.hls.playlist.HlsPlaylistTracker. Plain: it loads no
// playlist, so it never reports one and the stream counts as not live, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener.EventDispatcher;
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;

public final class HlsPlaylistTracker {
    public interface PrimaryPlaylistListener {
        void onPrimaryPlaylistRefreshed(HlsMediaPlaylist mediaPlaylist);
    }

    public HlsPlaylistTracker(Uri initialPlaylistUri, HlsDataSourceFactory dataSourceFactory,
                              EventDispatcher eventDispatcher, int minRetryCount,
                              PrimaryPlaylistListener primaryPlaylistListener) {
    }

    public void start() {
    }

    public boolean isLive() {
        return false;
    }

    public void maybeThrowPrimaryPlaylistRefreshError() {
    }

    public void release() {
    }
}
