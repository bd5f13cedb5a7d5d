package com.prisatro.app.live;

import android.net.Uri;
import android.os.Handler;

import com.prisatro.serverownedconfig.ServerOwnedConfig;

import java.io.IOException;
import java.util.List;

/**
 * HLS media source whose live timeline starts a server-configured number of
 * segments before the end of the playlist.
 */
public final class HlsMediaSource
    implements com.google.android.exoplayer2.e.b.a.e_2.c_2, com.google.android.exoplayer2.e.h {
  private final com.google.android.exoplayer2.e.a_2.a_3 eventDispatcher;
  private final com.google.android.exoplayer2.e.b.d_2 dataSourceFactory;
  private final Uri manifestUri;
  private final int minLoadableRetryCount;

  private com.google.android.exoplayer2.e.b.a.e_2 playlistTracker;
  private com.google.android.exoplayer2.e.h.a_2 refreshListener;

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.h.f_2.a_2 dataSourceFactory, Handler eventHandler,
                        com.google.android.exoplayer2.e.a_2 eventListener) {
    // The default retry count is 3.
    this(manifestUri, dataSourceFactory, 3, eventHandler, eventListener);
  }

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.h.f_2.a_2 mediaDataSourceFactory,
                        int minLoadableRetryCount, Handler eventHandler, com.google.android.exoplayer2.e.a_2 eventListener) {
    // Wraps mediaDataSourceFactory so the main constructor receives an e.b.d_2.
    this(manifestUri, new com.google.android.exoplayer2.e.b.b_2(mediaDataSourceFactory), minLoadableRetryCount,
        eventHandler, eventListener);
  }

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.e.b.d_2 dataSourceFactory,
                        int minLoadableRetryCount, Handler eventHandler, com.google.android.exoplayer2.e.a_2 eventListener) {
    this.manifestUri = manifestUri;
    this.dataSourceFactory = dataSourceFactory;
    this.minLoadableRetryCount = minLoadableRetryCount;
    eventDispatcher = new com.google.android.exoplayer2.e.a_2.a_3(eventHandler, eventListener);
  }

  @Override
  public void a(com.google.android.exoplayer2.f_2 player, boolean isTopLevelSource,
                com.google.android.exoplayer2.e.h.a_2 listener) {
    // Preparing twice fails this check. sy() clears playlistTracker, which allows a new call.
    com.google.android.exoplayer2.i.a_2.checkState(this.playlistTracker == null);
    this.playlistTracker = new com.google.android.exoplayer2.e.b.a.e_2(manifestUri, dataSourceFactory,
        eventDispatcher, minLoadableRetryCount, this);
    this.refreshListener = listener;
    playlistTracker.start();
  }

  @Override
  public void sx() throws IOException {
    playlistTracker.sW();
  }

  @Override
  public com.google.android.exoplayer2.e.g a(int index, com.google.android.exoplayer2.h.b_2 allocator,
                                             long positionUs) {
    // Only index 0 is accepted.
    com.google.android.exoplayer2.i.a_2.checkArgument(index == 0);
    return new com.google.android.exoplayer2.e.b.g(playlistTracker, dataSourceFactory, minLoadableRetryCount,
        eventDispatcher, allocator, positionUs);
  }

  @Override
  public void e(com.google.android.exoplayer2.e.g mediaPeriod) {
    ((com.google.android.exoplayer2.e.b.g) mediaPeriod).release();
  }

  @Override
  public void sy() {
    // A second call, or a call before preparation, finds null and only clears the listener.
    if (playlistTracker != null) {
      playlistTracker.release();
      playlistTracker = null;
    }
    refreshListener = null;
  }

  @Override
  public void a(com.google.android.exoplayer2.e.b.a.b_2 playlist) {
    long periodStartUs = playlist.aDT;
    // This value, Long.MIN_VALUE + 1, is the same one the checks below compare against when the
    // start is absent.
    long periodDurUs = -9223372036854775807L;
    com.google.android.exoplayer2.e.k t;

    // Read again on every playlist update, with a default of 3. For example, 10 segments and a
    // value of 3 start at index 7, and 2 segments start at index 0.
    int startSegmentsFromEnd = ServerOwnedConfig.getInt32("live.playback.start", 3);

    if (playlistTracker.sX()) {
      // Live stream
      if (playlist.aDY)
        periodDurUs = playlist.aCu + playlist.ajM;
      List<com.google.android.exoplayer2.e.b.a.b_2.a_2> segments = playlist.aEb;

      // A start taken from the playlist is kept. The segment count applies only when the start is
      // absent.
      if (periodStartUs == -9223372036854775807L) {
        if (segments.isEmpty()) {
          // An empty playlist starts at 0.
          periodStartUs = 0;
        } else {
          // start this many segments from the end of the playlist
          int idx = segments.size() - startSegmentsFromEnd;
          if (idx < 0)
            idx = 0;
          com.google.android.exoplayer2.e.b.a.b_2.a_2 startSegment = segments.get(idx);
          periodStartUs = startSegment.aEe;
        }
      }

      t = new com.google.android.exoplayer2.e.k(periodDurUs, playlist.ajM, playlist.aCu,
          periodStartUs, /* isSeekable= */ true, /* isDynamic= */ !playlist.aDY);
    } else {
      // In this branch an absent start becomes 0, and the duration is always computed.
      if (periodStartUs == -9223372036854775807L)
        periodStartUs = 0;

      periodDurUs = playlist.aCu + playlist.ajM;
      t  = new com.google.android.exoplayer2.e.k(periodDurUs, playlist.ajM,
          playlist.aCu, periodStartUs, /* isSeekable= */ true, /* isDynamic= */ false);
    }

    refreshListener.b(t, playlist);
  }
}
