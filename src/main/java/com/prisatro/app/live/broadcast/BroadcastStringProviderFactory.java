/*
 * Supplies a com.prisatro.app.util.Provider of String from providePackageNameProvider. That
 * binding takes no arguments, so this factory has no constructor dependencies and keeps a single
 * static INSTANCE.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.util.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * @see LiveBroadcastPlayerActivity.BroadcastRxHelper
 */
public final class BroadcastStringProviderFactory implements Factory<Provider<String>> {
  private static final BroadcastStringProviderFactory INSTANCE = new BroadcastStringProviderFactory();

  /**
   * Provider here is com.prisatro.app.util.Provider, not javax.inject.Provider. Each get() asks the
   * helper anew.
   */
  @Override
  public Provider<String> get() {
    return provideString();
  }

  /**
   * A null from the binding raises NullPointerException with the message below, rather than
   * handing a null provider to the consumer.
   */
  public static Provider<String> proxyProvideString() {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.providePackageNameProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Provider<String> provideString() {
    return proxyProvideString();
  }
}
