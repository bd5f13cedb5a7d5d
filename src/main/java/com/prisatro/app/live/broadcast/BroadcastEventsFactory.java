/*
 * Exposes the activity's game-event Subject, which carries lists of GameEvent, as a Dagger
 * factory. get(), provide() and proxyProvide() form a chain: activityProvider yields the activity,
 * provideGameEventsSubject turns it into the Subject, and checkNotNull rejects a null result.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveEventProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.subjects.Subject;
import java.util.List;
import javax.inject.Provider;

public final class BroadcastEventsFactory implements Factory<Subject<List<LiveEventProvider.LiveEvent.GameEvent>>> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastEventsFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Subject<List<LiveEventProvider.LiveEvent.GameEvent>> get() {
    return provide(activityProvider);
  }

  /**
   * Static entry that builds a new factory on each call, doing the same as the constructor; the
   * provider is stored and is not resolved until get().
   */
  public static BroadcastEventsFactory create(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastEventsFactory(activityProvider);
  }

  public static Subject<List<LiveEventProvider.LiveEvent.GameEvent>> proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideGameEventsSubject(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Subject<List<LiveEventProvider.LiveEvent.GameEvent>> provide(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
