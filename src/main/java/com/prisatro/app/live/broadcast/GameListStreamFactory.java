/*
 * Exposes the Subject that carries GameUiEvent values, so injected code can push events as well as
 * observe them. get() passes through getGameStream() to fromProvider, which looks up the activity
 * and calls provideGameStream.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameUiEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Subject of GameUiEvent from ActivityProviders.provideGameSubject. GameObservableFactory
 * reads the same activity through provideGameStream instead. Nothing is cached: every get() calls
 * the provider.
 */
public final class GameListStreamFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public GameListStreamFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getGameStream();
  }

  public io.reactivex.subjects.Subject<GameUiEvent> getGameStream() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<GameUiEvent> fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideGameStream(activityProvider.get());
  }

  public static GameListStreamFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new GameListStreamFactory(activityProvider);
  }

  public static io.reactivex.subjects.Subject<GameUiEvent> provideGameStream(LiveBroadcastRecorderActivity activity) {
    // The Subject comes from ActivityProviders.provideGameEventSubject. No copy is kept here, so
    // consumers share one Subject only if that method returns the same object each time. A null
    // Subject throws NullPointerException.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideGameEventSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
