/*
 * A Dagger Factory that yields a LiveBottomPanel.TextSubmitListener. Each get() takes the current
 * BaseLiveRecorder from activityProvider and passes it to
 * BaseLiveRecorder.LiveSessionProviders.createMessagingListener. Nothing is cached, so every call
 * repeats both the lookup and the create call.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FragmentListenerFactory implements Factory<LiveBottomPanel.TextSubmitListener> {
  private final Provider<BaseLiveRecorder<?>> activityProvider;

  public FragmentListenerFactory(Provider<BaseLiveRecorder<?>> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LiveBottomPanel.TextSubmitListener get() {
    return provideListener();
  }

  public LiveBottomPanel.TextSubmitListener provideListener() {
    return proxyProvideListener(activityProvider);
  }

  public static FragmentListenerFactory create(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return new FragmentListenerFactory(activityProvider);
  }

  /**
   * The static form lets callers with a Provider do the same work without first building a factory
   * instance.
   */
  public static LiveBottomPanel.TextSubmitListener proxyProvideListener(
      Provider<BaseLiveRecorder<?>> activityProvider) {
    return provideListenerFromFragment(activityProvider.get());
  }

  public static LiveBottomPanel.TextSubmitListener provideListenerFromFragment(
      BaseLiveRecorder<?> fragment) {
    // checkNotNull turns a null from createMessagingListener into a NullPointerException with this
    // message, so injection fails at once instead of passing null on.
    return checkNotNull(BaseLiveRecorder.LiveSessionProviders.createMessagingListener(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
