/*
 * A Dagger Factory for the player's TextSubmitListener. Each get() takes a LivePlayerActivity from
 * activityProvider and returns what LivePlayerActivity.ActivityCallbacks.createPanelListener
 * builds for it. No result is cached, so every call repeats the lookup and the create call.
 */
package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LivePlayerListenerFactory implements Factory<LiveBottomPanel.TextSubmitListener> {
  private final Provider<LivePlayerActivity> activityProvider;

  public LivePlayerListenerFactory(Provider<LivePlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public LiveBottomPanel.TextSubmitListener get() {
    return provideListener();
  }

  public LiveBottomPanel.TextSubmitListener provideListener() {
    return proxyProvideListener(activityProvider);
  }

  public static LivePlayerListenerFactory create(
      Provider<LivePlayerActivity> activityProvider) {
    return new LivePlayerListenerFactory(activityProvider);
  }

  /**
   * The static path exists so callers holding only a Provider can get the listener without an
   * instance of this factory.
   */
  public static LiveBottomPanel.TextSubmitListener proxyProvideListener(Provider<LivePlayerActivity> activityProvider) {
    return provideListenerFromActivity(activityProvider.get());
  }

  public static LiveBottomPanel.TextSubmitListener provideListenerFromActivity(
      LivePlayerActivity activity) {
    // A null listener becomes a NullPointerException with this message, so injection stops at once
    // instead of passing null on.
    return checkNotNull(LivePlayerActivity.ActivityCallbacks.createPanelListener(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
