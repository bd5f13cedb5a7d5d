// A stand-in for ExoPlayer 2.4's Timeline, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2;

/**
 * The library's Timeline also has periods (getPeriodCount, getPeriod), which this stub leaves out
 * and only counts windows.
 */
public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override public int getWindowCount() { return 0; }
        @Override public Window getWindow(int windowIndex, Window window) { throw new IndexOutOfBoundsException(); }
    };

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public static final class Window {
        public boolean isSeekable;
        public boolean isDynamic;
        public long defaultPositionUs;
        public long durationUs;
        public long positionInFirstPeriodUs;

        public Window set(boolean isSeekable, boolean isDynamic, long defaultPositionUs, long durationUs,
                          long positionInFirstPeriodUs) {
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
            return this;
        }
    }
}
