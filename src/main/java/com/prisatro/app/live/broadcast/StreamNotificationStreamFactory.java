package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Subject of StreamNotification from ActivityProviders.provideStreamNotificationSubject.
 * It pairs with the Observable from StreamNotificationObservableFactory. Nothing is cached; each get() asks
 * the activity provider again.
 */
public final class StreamNotificationStreamFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public StreamNotificationStreamFactory(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getStreamNotificationStream();
  }

  public io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> getStreamNotificationStream() {
    return fromProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideStreamNotificationStream(activityProvider.get());
  }

  public static StreamNotificationStreamFactory create(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new StreamNotificationStreamFactory(activityProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so the injected Subject is never
   * null.
   */
  public static io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> provideStreamNotificationStream(
      LiveBroadcastRecorderActivity activity) {
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideStreamNotificationSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
