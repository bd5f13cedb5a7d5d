/*
 * Builds the LiveGameConfig binding. get() defers to the static provide(), which reads the
 * activity from activityProvider and passes it to proxyProvide(). There, provideLiveGameConfig
 * produces the value and checkNotNull guards it.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.LiveGameConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastLiveGameConfigFactory implements Factory<LiveGameConfig> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastLiveGameConfigFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LiveGameConfig get() {
    return provide(activityProvider);
  }

  /**
   * Does the same as the public constructor, so callers may use either; the provider is kept but
   * not invoked until get().
   */
  public static BroadcastLiveGameConfigFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastLiveGameConfigFactory(activityProvider);
  }

  public static LiveGameConfig proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideLiveGameConfig(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LiveGameConfig provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
