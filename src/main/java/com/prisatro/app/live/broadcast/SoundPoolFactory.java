/*
 * Supplies the android.media.SoundPool that ActivityProviders.provideSoundPool obtains from the
 * recorder activity. get() calls getSoundPool(), which runs fromProvider on the stored provider.
 * That resolves the activity each time, so repeated calls run the module method again.
 */
package com.prisatro.app.live.broadcast;

import android.media.SoundPool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SoundPoolFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public SoundPoolFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getSoundPool();
  }

  public SoundPool getSoundPool() {
    return fromProvider(activityProvider);
  }

  public static SoundPool fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideSoundPool(activityProvider.get());
  }

  public static SoundPoolFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new SoundPoolFactory(activityProvider);
  }

  public static SoundPool provideSoundPool(LiveBroadcastRecorderActivity activity) {
    // checkNotNull throws NullPointerException with the given message if the module method returns
    // null.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideSoundPool(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
