/*
 * Supplies the Observable of StreamNotificationFragment.StreamNotification values for the recorder
 * activity, typed so injected code can subscribe but cannot emit through it. get() runs
 * getStreamNotificationObservable(), which hands the stored provider to fromProvider. That method
 * fetches the activity and passes it to provideStreamNotificationObservable.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the Observable of StreamNotification from ActivityProviders.provideStreamNotifications.
 * StreamNotificationStreamFactory reads the same activity through provideStreamNotificationSubject
 * to give the Subject form. Both resolve the activity on every get().
 */
public final class StreamNotificationObservableFactory implements Factory {
  private final Provider<LiveBroadcastRecorderActivity> activityProvider;

  public StreamNotificationObservableFactory(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getStreamNotificationObservable();
  }

  public io.reactivex.Observable<StreamNotificationFragment.StreamNotification> getStreamNotificationObservable() {
    return fromProvider(activityProvider);
  }

  /**
   * Static, so it works with a provider alone and needs no factory instance.
   */
  public static io.reactivex.Observable<StreamNotificationFragment.StreamNotification> fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideStreamNotificationObservable(activityProvider.get());
  }

  /**
   * The static way to wrap a provider in this factory, equivalent to the constructor.
   */
  public static StreamNotificationObservableFactory create(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return new StreamNotificationObservableFactory(activityProvider);
  }

  public static io.reactivex.Observable<StreamNotificationFragment.StreamNotification> provideStreamNotificationObservable(
      LiveBroadcastRecorderActivity activity) {
    // The stream comes from ActivityProviders.provideStreamNotificationObservable. A null result
    // throws NullPointerException with the given message and is never injected.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideStreamNotificationObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
