/*
 * Supplies the Subject of LiveSessionEvent for the recorder activity, typed so injected code can
 * both publish session events and subscribe to them. get() delegates to
 * getLiveSessionEventStream(), which passes the stored provider to fromProvider. That method
 * resolves the activity and calls provideLiveSessionEventStream.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.session.LiveSessionEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Subject of LiveSessionEvent taken from ActivityProviders.providePublisherEventSubject.
 * Each get() looks up the activity again, so consumers share one Subject only if that method returns
 * the same object each time.
 */
public final class LiveSessionEventStreamFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public LiveSessionEventStreamFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getLiveSessionEventStream();
  }

  public io.reactivex.subjects.Subject<LiveSessionEvent> getLiveSessionEventStream() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<LiveSessionEvent> fromProvider(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideLiveSessionEventStream(activityProvider.get());
  }

  /**
   * The static way to wrap a provider in this factory, equivalent to calling the constructor.
   */
  public static LiveSessionEventStreamFactory create(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new LiveSessionEventStreamFactory(activityProvider);
  }

  public static io.reactivex.subjects.Subject<LiveSessionEvent> provideLiveSessionEventStream(LiveBroadcastRecorderActivity activity) {
    // checkNotNull throws NullPointerException with the given message if the module method returns
    // null, so injected code never sees a null Subject.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.providePublisherEventSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
