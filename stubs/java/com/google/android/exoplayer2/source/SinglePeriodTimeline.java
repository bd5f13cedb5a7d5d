// A stand-in for ExoPlayer 2.4's source.SinglePeriodTimeline, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {
    private final long windowDurationUs;
    private final long windowPositionInPeriodUs;
    private final long windowDefaultStartPositionUs;
    private final boolean isSeekable;
    private final boolean isDynamic;

    /**
     * periodDurationUs is dropped here; the library keeps it as the duration of the single period
     * it reports.
     */
    public SinglePeriodTimeline(long periodDurationUs, long windowDurationUs, long windowPositionInPeriodUs,
                                long windowDefaultStartPositionUs, boolean isSeekable, boolean isDynamic) {
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window) {
        if (windowIndex != 0) {
            throw new IndexOutOfBoundsException();
        }
        return window.set(isSeekable, isDynamic, windowDefaultStartPositionUs, windowDurationUs, windowPositionInPeriodUs);
    }
}
