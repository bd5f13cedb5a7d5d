// A stand-in for ExoPlayer 2.4's source.ExtractorMediaSource. Plain: it reports a timeline of unknown duration and loads nothing, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {
    public interface EventListener {
        void onLoadError(IOException error);
    }

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        listener.onSourceInfoRefreshed(new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, 0, 0, false, false), null);
    }

    @Override public void maybeThrowSourceInfoRefreshError() {}
    @Override public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) { return new MediaPeriod() {}; }
    @Override public void releasePeriod(MediaPeriod mediaPeriod) {}
    @Override public void releaseSource() {}
}
