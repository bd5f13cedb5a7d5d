package com.prisatro.app.live.playback;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.e.a_2;
import com.google.android.exoplayer2.h.i;

import java.io.IOException;

/**
 * A {@link a_2} that does nothing.
 */
public class NoOpEventListener implements a_2 {
    /**
     * Every callback ignores its arguments, including nulls. BitrateListener extends this class
     * and overrides only the callback it needs. combine returns a new instance when given no
     * non-null listeners, so callers never have to deal with a null listener.
     */
    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {

    }

    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

    }

    @Override
    public void b(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {

    }

    @Override
    public void a(i dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {

    }

    @Override
    public void a(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {

    }
}
