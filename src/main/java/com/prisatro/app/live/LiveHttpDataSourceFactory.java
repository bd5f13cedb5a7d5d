/*
 * Creates HTTP data sources for live playback that fetch per-URL headers from the live service
 * every time a request is opened. The constructor's settings go into every DefaultHttpDataSource
 * it creates, along with the base factory's default request properties.
 */
package com.prisatro.app.live;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.util.StringVector;

public final class LiveHttpDataSourceFactory extends com.google.android.exoplayer2.upstream.HttpDataSource.BaseFactory {
  private final String userAgent;
  private final com.google.android.exoplayer2.upstream.TransferListener<? super com.google.android.exoplayer2.upstream.DataSource> transferListener;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final boolean allowCrossProtocolRedirects;

  public LiveHttpDataSourceFactory(String userAgent,
                                   com.google.android.exoplayer2.upstream.TransferListener<? super com.google.android.exoplayer2.upstream.DataSource> transferListener) {
    // Defaults are 8000 ms connect and read timeouts, with no redirects between http and https.
    this(userAgent, transferListener, 8000, 8000,
        false);
  }

  public LiveHttpDataSourceFactory(String userAgent,
                                   com.google.android.exoplayer2.upstream.TransferListener<? super com.google.android.exoplayer2.upstream.DataSource> transferListener, int connectTimeoutMillis,
                                   int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.transferListener = transferListener;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  @Override
  protected com.google.android.exoplayer2.upstream.HttpDataSource createDataSourceInternal(com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties defaultRequestProperties) {
    return new com.google.android.exoplayer2.upstream.DefaultHttpDataSource(userAgent, null, transferListener, connectTimeoutMillis,
        readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties) {
      // adds the live service's headers for this URL (name/value pairs) before opening
      @Override
      public long open(com.google.android.exoplayer2.upstream.DataSpec dataSpec) throws com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException {
        // Headers are fetched again on every open, for the exact URL being requested. The vector
        // alternates name and value, so it must have an even length. setRequestProperty keeps them
        // on this instance, so a later open still carries them unless the same name is set again.
        final StringVector vector = AppServices.getInstance().getLiveService().getHttpHeadersForPlayer(dataSpec.uri.toString());
        for (int i = 0; i < vector.size(); i += 2) {
          String key = vector.get(i);
          String value = vector.get(i + 1);
          setRequestProperty(key, value);
        }
        return super.open(dataSpec);
      }
    };
  }
}
