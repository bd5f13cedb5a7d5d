package com.prisatro.app.live.playback;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Combines streaming and playback stats.
 */
interface StatsListener extends BandwidthMeter.EventListener, BitrateListener.BitrateCallback {
}
