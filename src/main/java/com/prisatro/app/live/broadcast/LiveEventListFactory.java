package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveEventProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the list of game events as an Observable, built by ActivityProviders.provideParticipantStream
 * from the activity. Nothing is cached, so each get() resolves the activity again and calls that
 * method again.
 */
public final class LiveEventListFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public LiveEventListFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getLiveEvents();
  }

  public io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> getLiveEvents() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideLiveEvents(activityProvider.get());
  }

  public static LiveEventListFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new LiveEventListFactory(activityProvider);
  }

  /**
   * A null result fails fast with NullPointerException instead of being injected.
   */
  public static io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> provideLiveEvents(LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideLiveEventObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
