package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.beauty.MagicWandPanel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the activity's MagicWandPanel.MagicWandCallback through
 * ActivityProviders.provideBeautyListener. The static methods take the activity or its provider as
 * arguments.
 */
public final class BeautyConfigFactory implements Factory {
  private Provider<LiveBroadcastRecorderActivity> activityProvider;

  @Override
  public Object get() {
    return getBeautyConfig();
  }

  public MagicWandPanel.MagicWandCallback getBeautyConfig() {
    return fromProvider(activityProvider);
  }

  public static MagicWandPanel.MagicWandCallback fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideBeautyConfig(activityProvider.get());
  }

  /**
   * A null callback throws NullPointerException.
   */
  public static MagicWandPanel.MagicWandCallback provideBeautyConfig(LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideBeautyListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
