/*
 * Supplies the TcnnUiConfig that ActivityProviders.provideTcnnUiConfig derives from the recorder
 * activity. get() calls getTcnnUiConfig(), which routes the stored provider through fromProvider.
 * That resolves the activity on each call, so nothing is cached and the module method runs every
 * time.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.tango.android.tcnn.presentation.TcnnUiConfig;

public final class TcnnUiConfigFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public TcnnUiConfigFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getTcnnUiConfig();
  }

  public TcnnUiConfig getTcnnUiConfig() {
    return fromProvider(activityProvider);
  }

  public static TcnnUiConfig fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideTcnnUiConfig(activityProvider.get());
  }

  public static TcnnUiConfigFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new TcnnUiConfigFactory(activityProvider);
  }

  public static TcnnUiConfig provideTcnnUiConfig(LiveBroadcastRecorderActivity activity) {
    // A null config throws NullPointerException with the given message and never reaches the
    // injection site.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideTcnnUiConfig(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
