/*
 * Logs ExoPlayer player events and adaptive media source load events, and reduces load errors to a
 * simpler callback that subclasses must implement. Most handlers only log. onTimelineChanged and
 * onPlayerStateChanged do their work only when debug logging is enabled. The full onLoadError is
 * final, so subclasses see failures only through onLoadError(boolean, int).
 */
package com.prisatro.app.live;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.prisatro.util.Log;

import java.io.IOException;

public abstract class LiveEventListener2 implements com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener, com.google.android.exoplayer2.ExoPlayer.EventListener
{
    private static String TAG = "LiveEventListener";

    @Override
    public void onTimelineChanged(final com.google.android.exoplayer2.Timeline timeline, Object o) {
        if (Log.d()) {
            final com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist p;
            try {
                // The manifest object is the HLS playlist that HlsMediaSource passes with each
                // timeline; any other type is logged as an error and skipped. A null manifest
                // passes the cast and is caught by the check below.
                p = (com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist) o;
            }
            catch (ClassCastException e) {
                Log.e(TAG, "onTimelineChanged: not an HLS media playlist!");
                return;
            }
            if (p == null)
                return;

            // Durations are divided down from microseconds and logged in milliseconds.
            Log.d(TAG, "onTimelineChanged: dur=%d target=%d seq=%d segments=%d", p.durationUs / 1000, p.targetDurationUs / 1000, p.mediaSequence, p.segments.size());

            // Logs at most the last three segments. With 5 segments, n starts at 2 and logs 2, 3
            // and 4; with 2 segments, n stays 0 and both are logged.
            final int cnt = 3;
            int n = 0;
            if (p.segments.size() - cnt >= 0)
                n = p.segments.size() - cnt;

            while( n < p.segments.size()) {
                final com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist.Segment s = p.segments.get(n);
                Log.d(TAG, "%d start=%d dur=%d url=%s", n, s.relativeStartTimeUs/ 1000, s.durationUs/ 1000, s.url);
                ++n;
            }

            logWindow(timeline);
        }
    }

    private void logWindow(final com.google.android.exoplayer2.Timeline timeline) {
        final com.google.android.exoplayer2.Timeline.Window w = new com.google.android.exoplayer2.Timeline.Window();
        // Reads window 0, the only window in the single-period timeline that HlsMediaSource
        // builds; values are converted to milliseconds and narrowed to int for logging.
        timeline.getWindow(0, w);
        Log.d(TAG, "Window: dura=%d pos=%d", (int)(w.durationUs / 1000), (int)(w.defaultPositionUs / 1000));
    }

    @Override
    public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        Log.d(TAG, "onTracksChanged");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged: %b", isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        if (Log.d()) {
            // Any state outside the four known constants is logged as unknown, together with its
            // number.
            String stateStr = "unknown";
            switch (state) {
                case ExoPlayer.STATE_IDLE:
                    stateStr = "idle";
                    break;

                case ExoPlayer.STATE_ENDED:
                    stateStr = "ended";
                    break;

                case ExoPlayer.STATE_READY:
                    stateStr = "ready";
                    break;

                case ExoPlayer.STATE_BUFFERING:
                    stateStr = "buffering";
                    break;

            }
            Log.d(TAG, "onPlayerStateChanged: playWhenReady=%b state=%d (%s)", playWhenReady, state, stateStr);
        }
    }

    @Override
    public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {
        // ignored
    }

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
        Log.e(TAG, "onPlayerError: %s", error.getMessage());
    }

    @Override
    public void onPositionDiscontinuity() {
        Log.d(TAG, "onPositionDiscontinuity");
    }

    @Override
    public void onLoadStarted(final com.google.android.exoplayer2.upstream.DataSpec dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs) {
        // Logs the chunk's media span in milliseconds and the elapsed realtime, both narrowed to
        // int.
        Log.d(TAG, "onLoadStarted:   %s start-end=%d elapsed=%d", dataSpec.uri.toString(), (int)(mediaEndTimeMs - mediaStartTimeMs), (int)elapsedRealtimeMs);
    }

    @Override
    public void onLoadCompleted(final com.google.android.exoplayer2.upstream.DataSpec dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCompleted: %s start-end=%d elapsed=%d", dataSpec.uri.toString(), (int)(mediaEndTimeMs - mediaStartTimeMs), (int)elapsedRealtimeMs);
    }

    @Override
    public void onLoadCanceled(final com.google.android.exoplayer2.upstream.DataSpec dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCanceled: %s", dataSpec.uri.toString());
    }

    @Override
    public final void onLoadError(final com.google.android.exoplayer2.upstream.DataSpec dataSpec, final int dataType, final int trackType,
                        final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                        long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, final IOException error,
                        final boolean wasCanceled) {
        Log.e(TAG, "loading %s error: %s", dataSpec.uri.toString(), error.toString());
        // Only HTTP response-code failures carry a code. A 404 or a 503 calls onLoadError(true,
        // code), a code below 400 calls onLoadError(false, code), and any other IOException calls
        // onLoadError(false, -1).
        if (error instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) {
            int code = ((com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException)error).responseCode;
            if (code >= 400 && code < 500) {
                onLoadError(true, code);
            } else if (code >= 500) {
                onLoadError(true, code);
            } else {
                onLoadError(false, code);
            }
        }
        else {
            onLoadError(false, -1);
        }
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaTimeMs) {
        // ignored
    }

    /**
     * Subclasses implement this. The first argument is true for HTTP codes of 400 or above; code
     * is -1 when the failure had no HTTP response code.
     */
    protected abstract void onLoadError(boolean transient_, int code);

}
