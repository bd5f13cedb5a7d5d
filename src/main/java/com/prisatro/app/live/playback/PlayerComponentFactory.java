/*
 * Hands out the player's bandwidth meter and load control, building a new object on each call, and
 * returns null for the video and analytics listeners.
 */
package com.prisatro.app.live.playback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.prisatro.app.live.LiveLoadControl;

/**
 * Supplies the components used by the player.
 *
 * This implementation returns the defaults.
 */
public class PlayerComponentFactory {
    @NonNull
    public DefaultBandwidthMeter createBandwidthMeter() { return new DefaultBandwidthMeter(); }
    @NonNull
    public LoadControl createLoadControl() { return new LiveLoadControl(); }
    /**
     * Both listener methods return null here. The class and its methods are public and not final,
     * so a subclass can override them to supply listeners.
     */
    @Nullable
    public VideoRendererEventListener createVideoListener() { return null; }
    @Nullable
    public com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener createAnalyticsListener() { return null; }
}
