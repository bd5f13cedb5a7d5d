package com.prisatro.app.live.broadcast;

import com.prisatro.corefacade.live.LiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LiveSocialPublisherSessionFactory on every get(), wrapping the util Provider of LiveService rather
 * than a LiveService. A constructor result cannot be null, so no checkNotNull is needed.
 */
public final class LiveServiceHolderFactory implements Factory {
  private final Provider<com.prisatro.app.util.Provider<LiveService>> liveServiceProvider;

  public LiveServiceHolderFactory(
      Provider<com.prisatro.app.util.Provider<LiveService>> liveServiceProvider) {
    this.liveServiceProvider = liveServiceProvider;
  }

  @Override
  public Object get() {
    return getRecorderHolder();
  }

  public LiveBroadcastRecorderActivity.LiveSocialPublisherSessionFactory getRecorderHolder() {
    return fromProvider(liveServiceProvider);
  }

  public static LiveBroadcastRecorderActivity.LiveSocialPublisherSessionFactory fromProvider(
      Provider<com.prisatro.app.util.Provider<LiveService>> liveServiceProvider) {
    return new LiveBroadcastRecorderActivity.LiveSocialPublisherSessionFactory(liveServiceProvider.get());
  }

  public static LiveServiceHolderFactory create(Provider<com.prisatro.app.util.Provider<LiveService>> liveServiceProvider) {
    return new LiveServiceHolderFactory(liveServiceProvider);
  }
}
