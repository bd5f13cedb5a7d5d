/*
 * A Dagger Factory for a stream-session supplier. get() runs through providePanel and
 * proxyProvideSession, which take a BaseLiveRecorder from activityProvider. They return whatever
 * BaseLiveRecorder.LiveSessionProviders.createStreamSessionProvider builds for it, a
 * com.prisatro.app.util.Provider of LiveStreamSession. Nothing is kept between calls.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentSessionFactory implements Factory<com.prisatro.app.util.Provider<LiveStreamSession<?>>> {
  private final Provider<BaseLiveRecorder<?>> activityProvider;

  public FragmentSessionFactory(Provider<BaseLiveRecorder<?>> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public com.prisatro.app.util.Provider<LiveStreamSession<?>> get() {
    return providePanel();
  }

  public com.prisatro.app.util.Provider<LiveStreamSession<?>> providePanel() {
    return proxyProvideSession(activityProvider);
  }

  public static FragmentSessionFactory create(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return new FragmentSessionFactory(activityProvider);
  }

  public static com.prisatro.app.util.Provider<LiveStreamSession<?>> proxyProvideSession(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return provideSessionFromFragment(activityProvider.get());
  }

  public static com.prisatro.app.util.Provider<LiveStreamSession<?>> provideSessionFromFragment(
      BaseLiveRecorder<?> fragment) {
    // checkNotNull throws a NullPointerException with this message when the recorder yields no
    // supplier, which stops injection instead of passing null along.
    return checkNotNull(BaseLiveRecorder.LiveSessionProviders.createStreamSessionProvider(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
