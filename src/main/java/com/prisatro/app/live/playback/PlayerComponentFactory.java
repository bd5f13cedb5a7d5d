package com.prisatro.app.live.playback;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.h.k;
import com.google.android.exoplayer2.l;
import com.google.android.exoplayer2.video.e_2;
import com.prisatro.app.live.LiveLoadControl;

/**
 * Supplies the components used by the player.
 *
 * This implementation returns the defaults.
 */
public class PlayerComponentFactory {
    /**
     * Each create method builds a fresh instance, so repeated calls never share state.
     */
    @NonNull
    public k createBandwidthMeter() { return new k(); }
    @NonNull
    public l createLoadControl() { return new LiveLoadControl(); }
    /**
     * Returns null by default, so callers must handle having no listener.
     */
    @Nullable
    public e_2 createVideoListener() { return null; }
    @Nullable
    public com.google.android.exoplayer2.e.a_2 createAnalyticsListener() { return null; }
}
