package com.prisatro.app.live.playback;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.e.a_2;
import com.google.android.exoplayer2.h.i;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Combines several {@link a_2} listeners into one. Not thread safe.
 */
public class CompositeEventListener implements a_2 {
    private List<a_2> listeners;

    /**
     * Null entries are dropped. With none left a no-op listener is returned, and with one that
     * listener is returned unwrapped. A null array, rather than null elements, throws when
     * iterated.
     */
    @NonNull
    public static a_2 combine(a_2... items) {
        List<a_2> ctor = new LinkedList<>();
        for (a_2 it : items) {
            if (it != null) {
                ctor.add(it);
            }
        }
        switch (ctor.size()) {
            case 0:
                return new NoOpEventListener();
            case 1:
                return ctor.get(0);
            default:
                return new CompositeEventListener(ctor);
        }
    }

    /**
     * The list is kept as given, not copied. combine is the only caller and keeps no other
     * reference to it.
     */
    private CompositeEventListener(List<a_2> listeners) {
        this.listeners = listeners;
    }

    /**
     * Every callback goes to each listener in the order passed to combine. An exception from one
     * listener stops delivery to the ones after it.
     */
    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        for (a_2 it : listeners) {
            it.a(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs);
        }
    }

    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        for (a_2 it : listeners) {
            it.a(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }
    }

    @Override
    public void b(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        for (a_2 it : listeners) {
            it.b(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded);
        }
    }

    /**
     * The error and cancel flag reach every listener unchanged, so each one decides on its own how
     * to treat a failed load.
     */
    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
        for (a_2 it : listeners) {
            it.a(dataSpec, dataType, trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaStartTimeMs, mediaEndTimeMs, elapsedRealtimeMs, loadDurationMs, bytesLoaded, error, wasCanceled);
        }
    }

    @Override
    public void a(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        for (a_2 it : listeners) {
            it.a(trackType, trackFormat, trackSelectionReason, trackSelectionData, mediaTimeMs);
        }
    }
}
