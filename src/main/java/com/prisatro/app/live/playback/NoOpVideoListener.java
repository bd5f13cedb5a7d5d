package com.prisatro.app.live.playback;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.e_2;

/**
 * An {@link e_2} that does nothing.
 */
class NoOpVideoListener implements e_2 {
    /**
     * Every method is empty and no state is kept, so any arguments, nulls included, are ignored. A
     * subclass can override only the callbacks it cares about.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void b(Surface surface) {

    }

    @Override
    public void e(int droppedFrames, long elapsedMs) {

    }

    @Override
    public void b(com.google.android.exoplayer2.b.d_2 decoderCounters) {

    }

    @Override
    public void b(Format format) {

    }

    @Override
    public void a(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void a(com.google.android.exoplayer2.b.d_2 decoderCounters) {

    }
}
