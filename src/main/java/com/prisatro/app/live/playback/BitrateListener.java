package com.prisatro.app.live.playback;

import android.support.annotation.NonNull;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * Computes the bitrate of each completed load and reports it to the callback.
 */
class BitrateListener extends NoOpEventListener {

    public interface BitrateCallback {
        void reportBitrate(double bits_per_second);
    }

    @NonNull
    private BitrateCallback callback;

    BitrateListener(@NonNull BitrateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // Loads whose media end does not lie after their start produce no callback at all, so
        // negative spans are skipped too.
        if (mediaEndTimeMs > mediaStartTimeMs) { // avoid divide by zero
            // Example: 1000 bytes over a 2000 ms span gives 8000 bits / 2 s = 4000. The division is
            // done in double.
            final double bits_per_sec = (8000.0 * bytesLoaded) / (mediaEndTimeMs - mediaStartTimeMs);
            callback.reportBitrate(bits_per_sec);
        }
    }
}
