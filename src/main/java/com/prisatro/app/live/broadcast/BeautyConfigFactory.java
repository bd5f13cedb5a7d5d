/*
 * Yields the activity's MagicWandPresenter.MagicWandCallback for injection. Both get() and
 * getBeautyConfig() route through fromProvider, which fetches the activity from the stored
 * provider and hands it to provideBeautyConfig.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.beauty.MagicWandPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the activity's MagicWandPresenter.MagicWandCallback through
 * ActivityProviders.provideBeautyListener. The static methods take the activity or its provider as
 * arguments.
 */
public final class BeautyConfigFactory implements Factory {
  private Provider<LiveBroadcastRecorderActivity> activityProvider;

  public BeautyConfigFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getBeautyConfig();
  }

  /**
   * No instance is cached, so each call asks the provider for the activity and calls the module
   * method again.
   */
  public MagicWandPresenter.MagicWandCallback getBeautyConfig() {
    return fromProvider(activityProvider);
  }

  public static MagicWandPresenter.MagicWandCallback fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideBeautyConfig(activityProvider.get());
  }

  public static MagicWandPresenter.MagicWandCallback provideBeautyConfig(LiveBroadcastRecorderActivity activity) {
    // The callback comes from ActivityProviders.provideMagicWandCallback, and a null return
    // triggers a NullPointerException with the message shown.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideMagicWandCallback(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
