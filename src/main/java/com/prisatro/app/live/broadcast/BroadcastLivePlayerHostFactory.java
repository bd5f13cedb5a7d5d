/*
 * Provides the LivePlayerHost by routing the activity through
 * BroadcastRxHelper.provideLivePlayerHost. The factory is built with its constructor. get() runs
 * provide() and then proxyProvide(), so the activity lookup happens at injection time, not at
 * construction.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.player.LivePlayerHost;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastLivePlayerHostFactory implements Factory<LivePlayerHost> {
  private Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastLivePlayerHostFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LivePlayerHost get() {
    return provide(activityProvider);
  }

  public static LivePlayerHost proxyProvide(LiveBroadcastPlayerActivity instance) {
    // Throws NullPointerException with this message when the helper returns null.
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastRxHelper.provideLivePlayerHost(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LivePlayerHost provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
