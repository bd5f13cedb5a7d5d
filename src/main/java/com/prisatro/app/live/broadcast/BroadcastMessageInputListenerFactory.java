/*
 * Provides the MessageInputListener declared by LiveBottomPanel, taken from the activity by
 * provideMessageInputListener. get() forwards to provide(), provide() resolves the activity, and
 * proxyProvide() calls the binding and passes its result through checkNotNull.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveBottomPanel.MessageInputListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BroadcastMessageInputListenerFactory implements Factory<MessageInputListener> {
  private final Provider<LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastMessageInputListenerFactory(Provider<LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public MessageInputListener get() {
    return provide(activityProvider);
  }

  public static BroadcastMessageInputListenerFactory create(
      Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastMessageInputListenerFactory(activityProvider);
  }

  /**
   * Callable directly when the activity is already at hand, which skips the provider lookup in
   * provide(); the instance is passed to the binding without being checked.
   */
  public static MessageInputListener proxyProvide(LiveBroadcastPlayerActivity instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideMessageInputListener(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MessageInputListener provide(
      Provider<LiveBroadcastPlayerActivity> activityProvider) {
    return proxyProvide(activityProvider.get());
  }
}
