/*
 * Adapts the current live recorder into a LiveBottomPanel.MessageInputListener. get() calls
 * getLiveItem(), which passes the stored provider to fromProvider; that method fetches the
 * recorder and hands it to provideLiveItem.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.BaseLiveRecorder;
import com.prisatro.app.live.LiveBottomPanel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Depends on a BaseLiveRecorder of any type rather than the activity. It exposes that recorder as
 * a LiveBottomPanel.MessageInputListener via ActivityProviders.provideLiveItem, resolving the
 * recorder on every get().
 */
public final class LiveItemFactory implements Factory {
  /**
   * Typed with a wildcard, so a recorder with any type parameter satisfies the dependency.
   */
  private final Provider<BaseLiveRecorder<?>> liveItemProvider;

  public LiveItemFactory(Provider<BaseLiveRecorder<?>> liveItemProvider) {
    this.liveItemProvider = liveItemProvider;
  }

  @Override
  public Object get() {
    return getLiveItem();
  }

  public LiveBottomPanel.MessageInputListener getLiveItem() {
    return fromProvider(liveItemProvider);
  }

  public static LiveBottomPanel.MessageInputListener fromProvider(Provider<BaseLiveRecorder<?>> liveItemProvider) {
    return provideLiveItem(liveItemProvider.get());
  }

  public static LiveItemFactory create(Provider<BaseLiveRecorder<?>> liveItemProvider) {
    return new LiveItemFactory(liveItemProvider);
  }

  public static LiveBottomPanel.MessageInputListener provideLiveItem(BaseLiveRecorder<?> item) {
    // A null listener from provideLiveItem becomes a NullPointerException with the given message.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideLiveItem(item), "Cannot return null from a non-@Nullable @Provides method");
  }
}
