/*
 * Supplies the TcnnUiConfig for injection by taking the activity from activityProvider and handing
 * it to provideTcnnUiConfig. get(), provide() and proxyProvide() each add one step: deferral, then
 * the activity lookup, then the binding call with its null check.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.tango.android.tcnn.presentation.TcnnUiConfig;

public final class BroadcastTcnnUiConfigFactory implements Factory<TcnnUiConfig> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastTcnnUiConfigFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public TcnnUiConfig get() {
    return provide(activityProvider);
  }

  /**
   * Returns a fresh factory on each call; the provider is kept, not resolved, until get().
   */
  public static BroadcastTcnnUiConfigFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastTcnnUiConfigFactory(activityProvider);
  }

  public static TcnnUiConfig proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideTcnnUiConfig(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TcnnUiConfig provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
