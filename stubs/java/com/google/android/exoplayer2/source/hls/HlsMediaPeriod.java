// A stand-in for ExoPlayer 2.4's source.hls.HlsMediaPeriod. Plain: it loads nothing, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener.EventDispatcher;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.Allocator;

public final class HlsMediaPeriod implements MediaPeriod {
    public HlsMediaPeriod(HlsPlaylistTracker playlistTracker, HlsDataSourceFactory dataSourceFactory,
                          int minLoadableRetryCount, EventDispatcher eventDispatcher, Allocator allocator,
                          long positionUs) {
    }

    public void release() {
    }
}
