/*
 * Fans out ExoPlayer adaptive media source load and format events to a list of listeners. The
 * constructor is private, so the static combine method is the only way to build one. combine drops
 * null arguments and picks the cheapest result: a NoOpEventListener for none, the listener itself
 * for one, and a composite only for two or more. Each callback then forwards its arguments
 * unchanged to every listener, in the order they were passed to combine.
 */
package com.prisatro.app.live.playback;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Combines several {@link AdaptiveMediaSourceEventListener} listeners into one. Not thread safe.
 */
public class CompositeEventListener implements AdaptiveMediaSourceEventListener {
    /**
     * Built by combine and never changed afterwards; it always holds at least two non-null
     * listeners.
     */
    private List<AdaptiveMediaSourceEventListener> listeners;

    @NonNull
    public static AdaptiveMediaSourceEventListener combine(AdaptiveMediaSourceEventListener... items) {
        // Collects the non-null arguments and keeps their order, so combine(a, null, b) yields [a,
        // b].
        List<AdaptiveMediaSourceEventListener> ctor = new LinkedList<>();
        for (AdaptiveMediaSourceEventListener it : items) {
            if (it != null) {
                ctor.add(it);
            }
        }
        // With a single survivor no wrapper is created: combine(null, a) returns a itself, and
        // events reach it without an extra forwarding call.
        switch (ctor.size()) {
            case 0:
                // A new NoOpEventListener is returned instead of null, so the result can always be
                // called.
                return new NoOpEventListener();
            case 1:
                return ctor.get(0);
            default:
                return new CompositeEventListener(ctor);
        }
    }

    private CompositeEventListener(List<AdaptiveMediaSourceEventListener> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        // Listeners are called one after another on the caller's thread; if one throws, the
        // listeners after it do not receive this event.
        for (AdaptiveMediaSourceEventListener it : listeners) {
            it.onLoadStarted(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs);
        }
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // The same ordering and exception rule applies to each of the other forwarded callbacks.
        for (AdaptiveMediaSourceEventListener it : listeners) {
            it.onLoadCompleted(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        for (AdaptiveMediaSourceEventListener it : listeners) {
            it.onLoadCanceled(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
        for (AdaptiveMediaSourceEventListener it : listeners) {
            it.onLoadError(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded, error, wasCanceled);
        }
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        for (AdaptiveMediaSourceEventListener it : listeners) {
            it.onDownstreamFormatChanged(trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaTimeMs);
        }
    }
}
