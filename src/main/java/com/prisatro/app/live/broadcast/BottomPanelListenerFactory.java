/*
 * Supplies the BottomPanel.Listener that the module method ActivityProviders.provideBottomSpec
 * derives from the recorder activity. Each get() goes through getBottomPanelListener() and
 * fromProvider, and fetches the activity from the provider again. create() is the static way to
 * build the factory around that provider.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomPanelListenerFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public BottomPanelListenerFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getBottomPanelListener();
  }

  public BottomPanel.Listener getBottomPanelListener() {
    return fromProvider(activityProvider);
  }

  public static BottomPanel.Listener fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideBottomPanelListener(activityProvider.get());
  }

  public static BottomPanelListenerFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new BottomPanelListenerFactory(activityProvider);
  }

  /**
   * A null result from provideBottomSpec raises NullPointerException and is never injected.
   */
  public static BottomPanel.Listener provideBottomPanelListener(LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideBottomSpec(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
