/*
 * Implements each VideoRendererEventListener callback with an empty body, so a subclass can
 * override only the video events it needs and silently ignore the rest.
 */
package com.prisatro.app.live.playback;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * An {@link VideoRendererEventListener} that does nothing.
 */
class NoOpVideoListener implements VideoRendererEventListener {
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {

    }

    @Override
    public void onVideoDisabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoEnabled(com.google.android.exoplayer2.decoder.DecoderCounters decoderCounters) {

    }
}
