// A stand-in for ExoPlayer 2.4's source.LoopingMediaSource, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

public final class LoopingMediaSource implements MediaSource {
    private final MediaSource childSource;

    public LoopingMediaSource(MediaSource childSource) {
        this.childSource = childSource;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        // The child's timeline passes through unchanged, so nothing repeats; the library wraps it
        // in a looping timeline first.
        childSource.prepareSource(player, false, listener);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        childSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        return childSource.createPeriod(0, allocator, positionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        childSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSource() {
        childSource.releaseSource();
    }
}
