/*
 * Supplies the Subject that carries lists of LiveEventProvider game events, so injected code can
 * both emit and observe those lists. get() goes through getLiveEventStream() and fromProvider,
 * which fetches the activity from the stored provider and passes it to provideLiveEventStream.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveEventProvider;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Subject of game-event lists from ActivityProviders.provideParticipantSubject.
 * LiveEventListFactory reads the same activity through provideParticipantStream instead. Each
 * get() resolves the activity again.
 */
public final class LiveEventListStreamFactory implements Factory {
  /**
   * The factory's only state, held for its lifetime and queried anew on every call.
   */
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public LiveEventListStreamFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getLiveEventStream();
  }

  public io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> getLiveEventStream() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideLiveEventStream(activityProvider.get());
  }

  public static LiveEventListStreamFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new LiveEventListStreamFactory(activityProvider);
  }

  public static io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> provideLiveEventStream(LiveBroadcastRecorderActivity activity) {
    // The Subject comes from ActivityProviders.provideLiveEventSubject, the counterpart of the
    // provideLiveEventObservable call in LiveEventListFactory. A null result throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideLiveEventSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
