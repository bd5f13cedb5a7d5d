package com.prisatro.app.live.playback;

import android.support.annotation.Nullable;

/**
 * Any class that can report some playback statistics.
 */
public interface PlaybackStatsProvider {
    /**
     *
     * @return a human-readable string
     */
    String getSummary();

    /**
     * Reset the statistics
     */
     void reset();

    /**
     *
     * @return statistics or null if not enough data collected
     */
    @Nullable
    PlaybackStats getStats();
}
