/*
 * Resolves BroadcastEvents.Event for injection by taking the activity from activityProvider and
 * passing it to provideEvent, a method on BroadcastRxHelper rather than on BroadcastBindings.
 * Every get() calls activityProvider.get() again, so that provider's scoping decides whether the
 * same activity reaches the binding.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastEventFactory implements Factory<BroadcastEvents.Event> {
  private Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastEventFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BroadcastEvents.Event get() {
    return provide(activityProvider);
  }

  public static BroadcastEvents.Event proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastRxHelper.provideEvent(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BroadcastEvents.Event provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
