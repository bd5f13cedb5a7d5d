package com.prisatro.app.live;

import com.google.android.exoplayer2.Format;
import com.prisatro.util.Log;

import java.io.IOException;

/**
 * Player listener that logs events and classifies load failures. Subclasses supply only
 * onLoadError.
 */
public abstract class LiveEventListener2 implements com.google.android.exoplayer2.e.a_2, com.google.android.exoplayer2.f_2.a_2
{
    private static String TAG = "LiveEventListener";

    @Override
    public void a(final com.google.android.exoplayer2.t timeline, Object o) {
        // All timeline logging, including the cast check, is skipped unless debug logging is
        // enabled.
        if (Log.d()) {
            final com.google.android.exoplayer2.e.b.a.b_2 p;
            try {
                // Only the HLS playlist type is logged. Any other object logs an error and returns
                // before the window is logged.
                p = (com.google.android.exoplayer2.e.b.a.b_2) o;
            }
            catch (ClassCastException e) {
                Log.e(TAG, "onTimelineChanged: not an HLS media playlist!");
                return;
            }

            Log.d(TAG, "onTimelineChanged: dur=%d target=%d seq=%d segments=%d", p.ajM / 1000, p.aDX / 1000, p.aDW, p.aEb.size());

            // Logs at most the last three entries. With 10 entries, n starts at 7. With 2 entries,
            // it starts at 0.
            final int cnt = 3;
            int n = 0;
            if (p.aEb.size() - cnt >= 0)
                n = p.aEb.size() - cnt;

            while( n < p.aEb.size()) {
                final com.google.android.exoplayer2.e.b.a.b_2.a_2 s = p.aEb.get(n);
                Log.d(TAG, "%d start=%d dur=%d url=%s", n, s.aEe/ 1000, s.ajM/ 1000, s.url);
                ++n;
            }

            logWindow(timeline);
        }
    }

    private void logWindow(final com.google.android.exoplayer2.t timeline) {
        final com.google.android.exoplayer2.t.b_2 w = new com.google.android.exoplayer2.t.b_2();
        // Only window 0 is logged.
        timeline.a(0, w);
        Log.d(TAG, "Window: dura=%d pos=%d", (int)(w.ajM / 1000), (int)(w.ajW / 1000));
    }

    @Override
    public void a(com.google.android.exoplayer2.e.m trackGroups, com.google.android.exoplayer2.g.g trackSelections) {
        Log.d(TAG, "onTracksChanged");
    }

    @Override
    public void as(boolean isLoading) {
        Log.d(TAG, "onLoadingChanged: %b", isLoading);
    }

    @Override
    public void a(boolean playWhenReady, int state) {
        if (Log.d()) {
            String stateStr = "unknown";
            // States 1 to 4 get names. Any other value is logged as "unknown".
            switch (state) {
                case 1:
                    stateStr = "idle";
                    break;

                case 4:
                    stateStr = "ended";
                    break;

                case 3:
                    stateStr = "ready";
                    break;

                case 2:
                    stateStr = "buffering";
                    break;

            }
            Log.d(TAG, "onPlayerStateChanged: playWhenReady=%b state=%d (%s)", playWhenReady, state, stateStr);
        }
    }

    @Override
    public void a(com.google.android.exoplayer2.n playbackParameters) {
        // ignored
    }

    @Override
    public void a(com.google.android.exoplayer2.e_2 error) {
        Log.e(TAG, "onPlayerError: %s", error.getMessage());
    }

    @Override
    public void pj() {
        Log.d(TAG, "onPositionDiscontinuity");
    }

    @Override
    public void a(final com.google.android.exoplayer2.h.i dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs) {
        // The start-to-end difference is cast to int before logging.
        Log.d(TAG, "onLoadStarted:   %s start-end=%d elapsed=%d", dataSpec.uri.toString(), (int)(mediaEndTimeMs - mediaStartTimeMs), (int)elapsedRealtimeMs);
    }

    @Override
    public void a(final com.google.android.exoplayer2.h.i dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCompleted: %s start-end=%d elapsed=%d", dataSpec.uri.toString(), (int)(mediaEndTimeMs - mediaStartTimeMs), (int)elapsedRealtimeMs);
    }

    @Override
    public void b(final com.google.android.exoplayer2.h.i dataSpec, final int dataType, final int trackType,
                  final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                  long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        Log.d(TAG, "onLoadCanceled: %s", dataSpec.uri.toString());
    }

    /**
     * Declared final so subclasses cannot change how errors are classified. They react through
     * onLoadError.
     */
    @Override
    public final void a(final com.google.android.exoplayer2.h.i dataSpec, final int dataType, final int trackType,
                        final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaStartTimeMs,
                        long mediaEndTimeMs, final long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, final IOException error,
                        final boolean wasCanceled) {
        Log.e(TAG, "loading %s error: %s", dataSpec.uri.toString(), error.toString());
        // Only this response-code exception carries a code. Any other IOException reports
        // transient=false with code -1.
        if (error instanceof com.google.android.exoplayer2.h.q.e_2) {
            int code = ((com.google.android.exoplayer2.h.q.e_2)error).responseCode;
            // Both 4xx and 5xx report transient=true, while codes below 400 report false. For
            // example, 404 gives (true, 404) and 302 gives (false, 302).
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
    public void a(int trackType, final Format trackFormat, int trackSelectionReason, Object trackSelectionData, final long mediaTimeMs) {
        // ignored
    }

    protected abstract void onLoadError(boolean transient_, int code);

}
