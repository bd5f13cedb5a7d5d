/*
 * Builds ExoPlayer data source factories that send network requests through
 * LiveHttpDataSourceFactory, optionally reporting transfers to a bandwidth meter.
 */
package com.prisatro.app.live;

import android.content.Context;

public class LiveDataSourceFactories {
    /**
     * One meter is shared by every factory built with useBandwidthMeter true, so its estimate
     * covers all of them.
     */
    private static final com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter = new com.google.android.exoplayer2.upstream.DefaultBandwidthMeter();

    public static com.google.android.exoplayer2.upstream.DataSource.Factory buildDataSourceFactory(Context context, boolean useBandwidthMeter) {
        return buildDataSourceFactory(context, useBandwidthMeter ? bandwidthMeter : null);
    }

    public static com.google.android.exoplayer2.upstream.DataSource.Factory buildDataSourceFactory(Context context,
            com.google.android.exoplayer2.upstream.TransferListener<Object> bandwidthMeter) {
        // The same listener goes to the default factory and to its HTTP factory; null means no
        // transfer reporting.
        return new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(context, bandwidthMeter, buildHttpDataSourceFactory(context, bandwidthMeter));
    }

    private static com.google.android.exoplayer2.upstream.HttpDataSource.Factory buildHttpDataSourceFactory(
            Context context, com.google.android.exoplayer2.upstream.TransferListener<Object> bandwidthMeter) {
        String userAgent = com.google.android.exoplayer2.util.Util.getUserAgent(context, "Vidora");
        return new LiveHttpDataSourceFactory(userAgent, bandwidthMeter);
    }
}
