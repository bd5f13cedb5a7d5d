/*
 * Supplies a ViewStateHolder from provideViewStateHolder. That binding takes no arguments, so
 * get() needs no provider and simply calls the two static methods in turn.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.util.input.ViewStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see LiveBroadcastPlayerActivity.BroadcastRxHelper
 */
public final class BroadcastViewStateHolderFactory implements Factory<ViewStateHolder> {
  private static final BroadcastViewStateHolderFactory INSTANCE = new BroadcastViewStateHolderFactory();

  @Override
  public ViewStateHolder get() {
    return provideViewStateHolder();
  }

  public static ViewStateHolder proxyProvideViewStateHolder() {
    // Throws NullPointerException with this message if the binding returns null; otherwise the
    // result is returned as is, with nothing cached between calls.
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideViewStateHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ViewStateHolder provideViewStateHolder() {
    return proxyProvideViewStateHolder();
  }
}
