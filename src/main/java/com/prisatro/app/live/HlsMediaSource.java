/*
 * Builds a single-period ExoPlayer timeline from HLS playlists. prepareSource creates an
 * HlsPlaylistTracker that loads the manifest and calls onPrimaryPlaylistRefreshed on each primary
 * playlist refresh. That callback works out the window's default start position and duration, then
 * hands the timeline and the playlist to the listener given to prepareSource. createPeriod builds
 * HlsMediaPeriods that share the same tracker, data source factory, retry count and event
 * dispatcher. prepareSource must come first and releaseSource last, because playlistTracker and
 * refreshListener are only set in between.
 */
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
    implements com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker.PrimaryPlaylistListener, com.google.android.exoplayer2.source.MediaSource {
  /**
   * Sends load events to the listener on the handler given to the constructor; the tracker and
   * every period share it.
   */
  private final com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener.EventDispatcher eventDispatcher;
  private final com.google.android.exoplayer2.source.hls.HlsDataSourceFactory dataSourceFactory;
  private final Uri manifestUri;
  private final int minLoadableRetryCount;

  private com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker playlistTracker;
  private com.google.android.exoplayer2.source.MediaSource.Listener refreshListener;

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory, Handler eventHandler,
                        com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener eventListener) {
    // The minimum loadable retry count defaults to 3.
    this(manifestUri, dataSourceFactory, 3, eventHandler, eventListener);
  }

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.upstream.DataSource.Factory mediaDataSourceFactory,
                        int minLoadableRetryCount, Handler eventHandler, com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener eventListener) {
    // Wraps mediaDataSourceFactory so the main constructor receives an HlsDataSourceFactory.
    this(manifestUri, new com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory(mediaDataSourceFactory), minLoadableRetryCount,
        eventHandler, eventListener);
  }

  public HlsMediaSource(Uri manifestUri, com.google.android.exoplayer2.source.hls.HlsDataSourceFactory dataSourceFactory,
                        int minLoadableRetryCount, Handler eventHandler, com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener eventListener) {
    this.manifestUri = manifestUri;
    this.dataSourceFactory = dataSourceFactory;
    this.minLoadableRetryCount = minLoadableRetryCount;
    eventDispatcher = new com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener.EventDispatcher(eventHandler, eventListener);
  }

  @Override
  public void prepareSource(com.google.android.exoplayer2.ExoPlayer player, boolean isTopLevelSource,
                com.google.android.exoplayer2.source.MediaSource.Listener listener) {
    // Preparing twice fails this check. releaseSource() clears playlistTracker, which allows a new call.
    com.google.android.exoplayer2.util.Assertions.checkState(this.playlistTracker == null);
    this.playlistTracker = new com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker(manifestUri, dataSourceFactory,
        eventDispatcher, minLoadableRetryCount, this);
    // Assigned before start() so that a refresh callback, which dereferences refreshListener,
    // finds it set.
    this.refreshListener = listener;
    playlistTracker.start();
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    // Only valid while prepared; before prepareSource or after releaseSource, playlistTracker is
    // null.
    playlistTracker.maybeThrowPrimaryPlaylistRefreshError();
  }

  @Override
  public com.google.android.exoplayer2.source.MediaPeriod createPeriod(int index, com.google.android.exoplayer2.upstream.Allocator allocator,
                                             long positionUs) {
    // The timeline built in onPrimaryPlaylistRefreshed has one period, so 0 is the only index
    // accepted.
    com.google.android.exoplayer2.util.Assertions.checkArgument(index == 0);
    return new com.google.android.exoplayer2.source.hls.HlsMediaPeriod(playlistTracker, dataSourceFactory, minLoadableRetryCount,
        eventDispatcher, allocator, positionUs);
  }

  /**
   * Only HlsMediaPeriods from createPeriod may be passed here; the cast fails for any other type.
   */
  @Override
  public void releasePeriod(com.google.android.exoplayer2.source.MediaPeriod mediaPeriod) {
    ((com.google.android.exoplayer2.source.hls.HlsMediaPeriod) mediaPeriod).release();
  }

  @Override
  public void releaseSource() {
    // The guard means a source that was never prepared, or is released twice, skips the tracker.
    if (playlistTracker != null) {
      playlistTracker.release();
      playlistTracker = null;
    }
    refreshListener = null;
  }

  @Override
  public void onPrimaryPlaylistRefreshed(com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist playlist) {
    // Either the playlist's own start offset or the unset-time marker Long.MIN_VALUE + 1
    // (ExoPlayer's C.TIME_UNSET), which is checked below; periodDurUs starts at the same marker,
    // meaning unknown.
    long periodStartUs = playlist.startOffsetUs;
    long periodDurUs = -9223372036854775807L;
    com.google.android.exoplayer2.source.SinglePeriodTimeline t;

    // How many segments back from the end live playback starts, read from server config with 3
    // passed as the default.
    int startSegmentsFromEnd = ServerOwnedConfig.getInt32("live.playback.start", 3);

    // A live playlist gets a known period duration only once it has an end tag; without one,
    // periodDurUs stays unknown and the timeline is dynamic.
    if (playlistTracker.isLive()) {
      // Live stream
      if (playlist.hasEndTag)
        periodDurUs = playlist.startTimeUs + playlist.durationUs;
      List<com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist.Segment> segments = playlist.segments;

      // The segment-based start is used only when the playlist gives no start offset.
      if (periodStartUs == -9223372036854775807L) {
        if (segments.isEmpty()) {
          periodStartUs = 0;
        } else {
          // start this many segments from the end of the playlist
          int idx = segments.size() - startSegmentsFromEnd;
          // Keeps idx inside the segment list. With 10 segments: config 3 gives 10 - 3 = 7; config
          // 20 gives -10, clamped to 0; config 0 gives 10, clamped to 9, the last segment.
          if (idx < 0)
            idx = 0;
          else if (idx >= segments.size())
            idx = segments.size() - 1;
          com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist.Segment startSegment = segments.get(idx);
          // The segment's start relative to the playlist becomes the window's default position.
          periodStartUs = startSegment.relativeStartTimeUs;
        }
      }

      // Arguments are period duration, window duration, window position in the period and default
      // start position; the window is always seekable.
      t = new com.google.android.exoplayer2.source.SinglePeriodTimeline(periodDurUs, playlist.durationUs, playlist.startTimeUs,
          periodStartUs, /* isSeekable= */ true, /* isDynamic= */ !playlist.hasEndTag);
    } else {
      // A non-live playlist starts at 0 unless it gives its own offset, and its period always ends
      // at startTimeUs + durationUs.
      if (periodStartUs == -9223372036854775807L)
        periodStartUs = 0;

      periodDurUs = playlist.startTimeUs + playlist.durationUs;
      t  = new com.google.android.exoplayer2.source.SinglePeriodTimeline(periodDurUs, playlist.durationUs,
          playlist.startTimeUs, periodStartUs, /* isSeekable= */ true, /* isDynamic= */ false);
    }

    // The playlist goes out as the manifest object, which LiveEventListener2.onTimelineChanged
    // casts back to HlsMediaPlaylist.
    refreshListener.onSourceInfoRefreshed(t, playlist);
  }
}
