/*
 * Supplies a LiveGameConfig that ActivityProviders.createGameController builds from the recorder
 * activity. The get() path goes through getGameDirector() and fromProvider, which reads the
 * activity from the provider each time, so each call runs createGameController again.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.LiveGameConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameDirectorFactory implements Factory {
  /**
   * Read on every get(). The factory holds no other state.
   */
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public GameDirectorFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getGameDirector();
  }

  public LiveGameConfig getGameDirector() {
    return fromProvider(activityProvider);
  }

  public static LiveGameConfig fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideGameDirector(activityProvider.get());
  }

  public static GameDirectorFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new GameDirectorFactory(activityProvider);
  }

  /**
   * Throws NullPointerException with the given message if createGameController returns null.
   */
  public static LiveGameConfig provideGameDirector(LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.createGameController(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
