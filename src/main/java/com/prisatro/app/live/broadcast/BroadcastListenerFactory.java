/*
 * Supplies the BroadcastControls.Listener that ActivityProviders.provideBroadcastListener obtains
 * from the recorder activity. get() delegates to getBroadcastListener(), which passes the stored
 * provider to fromProvider. That method fetches the activity on every call, so no listener is
 * cached here.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BroadcastListenerFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public BroadcastListenerFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getBroadcastListener();
  }

  public BroadcastControls.Listener getBroadcastListener() {
    return fromProvider(activityProvider);
  }

  public static BroadcastControls.Listener fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideBroadcastListener(activityProvider.get());
  }

  public static BroadcastListenerFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new BroadcastListenerFactory(activityProvider);
  }

  /**
   * checkNotNull makes a null listener fail fast with NullPointerException and the given message,
   * so it never reaches the injection site.
   */
  public static BroadcastControls.Listener provideBroadcastListener(LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideBroadcastListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
