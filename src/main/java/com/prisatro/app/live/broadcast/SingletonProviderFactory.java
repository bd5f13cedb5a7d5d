/*
 * Supplies a ViewStateHolder from ActivityProviders.createRxUtil, which takes no arguments. Unlike
 * its sibling factories, this one needs no activity provider and holds no per-instance state.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.util.input.ViewStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonProviderFactory implements Factory {
  private static final SingletonProviderFactory INSTANCE = new SingletonProviderFactory();

  @Override
  public Object get() {
    return getConstant();
  }

  public ViewStateHolder getConstant() {
    return resolveConstant();
  }

  public static ViewStateHolder resolveConstant() {
    return provideConstant();
  }

  public static ViewStateHolder provideConstant() {
    // A null result from createRxUtil throws NullPointerException.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.createRxUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
