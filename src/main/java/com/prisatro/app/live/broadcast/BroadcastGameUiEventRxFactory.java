/*
 * Supplies an Observable of GameUiEvent, a type that lets consumers subscribe but not emit, unlike
 * the Subject from BroadcastGameUiEventFactory. On each get() the activity is taken from
 * activityProvider and passed to provideGameUiEvents. A null result stops with a
 * NullPointerException.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameUiEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import javax.inject.Provider;

public final class BroadcastGameUiEventRxFactory implements Factory<Observable<GameUiEvent>> {
  private Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastGameUiEventRxFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<GameUiEvent> get() {
    return provide(activityProvider);
  }

  public static Observable<GameUiEvent> proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideGameUiEvents(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Observable<GameUiEvent> provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
