/*
 * Dagger factory that builds a BalanceServiceImpl from an injected holder of the gift service. get
 * and newInstance create a new instance on every call with no caching.
 */
package com.prisatro.app.profile.balance.impl;

import dagger.internal.Factory;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class GiftHolderFactory implements Factory<BalanceServiceImpl> {
  private final javax.inject.Provider<Provider<GiftService>> giftServiceProvider;

  public GiftHolderFactory(javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    this.giftServiceProvider = giftServiceProvider;
  }

  @Override
  public BalanceServiceImpl get() {
    return newInstance(giftServiceProvider);
  }

  public static GiftHolderFactory provide(javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    return new GiftHolderFactory(giftServiceProvider);
  }

  public static BalanceServiceImpl newInstance(javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    // Only the outer provider is resolved; the GiftService holder is passed as is, so the gift
    // service itself is not fetched here.
    return new BalanceServiceImpl(giftServiceProvider.get());
  }
}
