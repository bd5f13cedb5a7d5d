// A stand-in for ExoPlayer 2.4's upstream.DefaultDataSourceFactory. Plain: every source it makes is the base factory's (HTTP), not served by any registry reachable here (only 2.14+ is, without this API).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
        this(context, listener, () -> new DefaultHttpDataSource(userAgent, null, listener, 8000, 8000, false, null));
    }

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
                                    DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return baseDataSourceFactory.createDataSource();
    }
}
