/*
 * Supplies the Subject that carries GameUiEvent values, obtained from the activity through
 * provideGameUiEventsSubject. Because a Subject is both observer and observable, whoever injects
 * it can push UI events into it as well as subscribe to it. This factory keeps no instance of its
 * own, so whether consumers share one Subject depends on what the binding returns.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.games.GameUiEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.Subject;
import javax.inject.Provider;

public final class BroadcastGameUiEventFactory implements Factory<Subject<GameUiEvent>> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastGameUiEventFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Subject<GameUiEvent> get() {
    return provide(activityProvider);
  }

  public static BroadcastGameUiEventFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastGameUiEventFactory(activityProvider);
  }

  public static Subject<GameUiEvent> proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideGameUiEventsSubject(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Subject<GameUiEvent> provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
