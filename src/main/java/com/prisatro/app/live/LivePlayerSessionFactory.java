/*
 * A Dagger Factory for the player's stream-session supplier. get() goes through providePanel and
 * proxyProvideSession, which take a LivePlayerActivity from activityProvider. They return what
 * LivePlayerActivity.ActivityCallbacks.createSessionProvider builds, a
 * com.prisatro.app.util.Provider of LiveStreamSession. Nothing is kept between calls.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LivePlayerSessionFactory implements Factory<com.prisatro.app.util.Provider<LiveStreamSession<?>>> {
  private final Provider<LivePlayerActivity> activityProvider;

  public LivePlayerSessionFactory(Provider<LivePlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public com.prisatro.app.util.Provider<LiveStreamSession<?>> get() {
    return providePanel();
  }

  public com.prisatro.app.util.Provider<LiveStreamSession<?>> providePanel() {
    return proxyProvideSession(activityProvider);
  }

  public static LivePlayerSessionFactory create(
      Provider<LivePlayerActivity> activityProvider) {
    return new LivePlayerSessionFactory(activityProvider);
  }

  public static com.prisatro.app.util.Provider<LiveStreamSession<?>> proxyProvideSession(
      Provider<LivePlayerActivity> activityProvider) {
    return provideSessionFromActivity(activityProvider.get());
  }

  public static com.prisatro.app.util.Provider<LiveStreamSession<?>> provideSessionFromActivity(
      LivePlayerActivity activity) {
    // checkNotNull throws a NullPointerException with this message when no supplier comes back,
    // rather than letting null reach the injected field.
    return checkNotNull(LivePlayerActivity.ActivityCallbacks.createSessionProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
