/*
 * Supplies an Observable of GameUiEvent for the recorder activity, typed so callers can subscribe
 * but cannot emit through this type. get() calls getGameObservable(), which hands the stored
 * provider to fromProvider. That method resolves the activity and asks provideGameObservable for
 * the stream, so each call looks the activity up again.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameUiEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The static fromProvider and provideGameObservable methods take the provider or activity as
 * arguments and never read the field.
 */
public final class GameObservableFactory implements Factory {
  private Provider<LiveBroadcastRecorderActivity> activityProvider;

  public GameObservableFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getGameObservable();
  }

  public io.reactivex.Observable<GameUiEvent> getGameObservable() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.Observable<GameUiEvent> fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideGameObservable(activityProvider.get());
  }

  public static io.reactivex.Observable<GameUiEvent> provideGameObservable(LiveBroadcastRecorderActivity activity) {
    // The stream comes from ActivityProviders.provideGameEventObservable, and a null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideGameEventObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
