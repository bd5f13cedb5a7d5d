// A stand-in for ExoPlayer 2.4's upstream.BandwidthMeter, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    long NO_ESTIMATE = -1;

    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }

    long getBitrateEstimate();
}
