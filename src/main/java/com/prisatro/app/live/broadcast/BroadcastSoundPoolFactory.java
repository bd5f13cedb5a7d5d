/*
 * Supplies an android.media.SoundPool that provideSoundPool produces from the activity. The chain
 * runs from get() to provide() to proxyProvide() on every request, with no caching here, and a
 * null SoundPool is rejected by checkNotNull.
 */
package com.prisatro.app.live.broadcast;

import android.media.SoundPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastSoundPoolFactory implements Factory<SoundPool> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastSoundPoolFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public SoundPool get() {
    return provide(activityProvider);
  }

  public static BroadcastSoundPoolFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastSoundPoolFactory(activityProvider);
  }

  public static SoundPool proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideSoundPool(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * An exception thrown by activityProvider.get() surfaces here, before provideSoundPool runs.
   */
  public static SoundPool provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
