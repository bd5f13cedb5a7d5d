// A stand-in for ExoPlayer 2.4's source.hls.HlsDataSourceFactory, not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

public interface HlsDataSourceFactory {
    DataSource createDataSource(int dataType);
}
