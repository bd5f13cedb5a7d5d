/*
 * Builds debugging ExoPlayer parts that all report to one PlayerStatsCollector. The bandwidth
 * meter and the load control also get the shared handler. Every create call returns a new object,
 * but they all feed the same collector, so the stats from every part end up together. The
 * collector can be read from outside only through playerStatsCollector.
 */
package com.prisatro.app.live.playback

import android.os.Handler

import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.prisatro.app.live.LiveLoadControl

class DebuggingPlayerComponentsFactory(private val mHandler: Handler) {
    private val mCollector = PlayerStatsCollector()

    /**
     * Typed as PlaybackStatsProvider, so callers reach the collector through that type and not as
     * a PlayerStatsCollector.
     */
    val playerStatsCollector: PlaybackStatsProvider get() = mCollector

    fun createBandwidthMeter(): DefaultBandwidthMeter {
        return DefaultBandwidthMeter(mHandler, mCollector)
    }

    fun createLoadControl(): LoadControl {
        return LiveLoadControl(mHandler, object : LiveLoadControl.LoadControlListener {
            override fun onBufferUpdate(bufferedPercent: Int, bufferedDurationMs: Long) {
                mCollector.recordBufferSample(bufferedPercent, bufferedDurationMs)
            }
        })
    }

    fun createAdaptiveMediaSourceEventListener(): AdaptiveMediaSourceEventListener {
        return BitrateListener(mCollector)
    }

    fun createVideoRendererEventListener(): VideoRendererEventListener {
        // Only dropped frames are recorded; every other video callback keeps the NoOpVideoListener
        // behaviour.
        return object : NoOpVideoListener() {
            override fun onDroppedFrames(count: Int, elapsedMs: Long) {
                mCollector.recordDroppedFrames(count, elapsedMs)
            }
        }
    }
}
