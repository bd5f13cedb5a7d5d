package com.prisatro.app.live.playback;

import com.google.android.exoplayer2.h.d_2;

/**
 * Combines streaming and playback stats.
 */
interface StatsListener extends d_2.a_2, BitrateListener.BitrateCallback {
}
