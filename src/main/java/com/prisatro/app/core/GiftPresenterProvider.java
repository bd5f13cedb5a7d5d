/*
 * A Dagger factory for GiftServiceObserver. It differs from the sibling factories because its
 * dependency is a Provider<GiftService> rather than the facade. get() unwraps the injected
 * javax.inject.Provider once and hands the inner Provider to
 * DefaultCoreFacade.ServiceProviders.provideGiftPresenter, so a new observer is built per call.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;
import dagger.internal.Factory;

public final class GiftPresenterProvider implements Factory<GiftServiceObserver> {
  private final javax.inject.Provider<Provider<GiftService>> giftServiceProvider;

  @Override
  public GiftServiceObserver get() {
    return createGiftPresenter();
  }

  /**
   * Stores the outer provider; neither provider is read until get() runs.
   */
  public GiftPresenterProvider(javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    this.giftServiceProvider = giftServiceProvider;
  }

  public GiftServiceObserver createGiftPresenter() {
    return createGiftPresenterFromProvider(giftServiceProvider);
  }

  /**
   * giftServiceProvider.get() yields the inner Provider, not the gift service itself.
   */
  public static GiftServiceObserver createGiftPresenterFromProvider(
      javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    return createGiftPresenterFromService(giftServiceProvider.get());
  }

  /**
   * A static creation path equivalent to calling the constructor.
   */
  public static GiftPresenterProvider newGiftPresenterProvider(
      javax.inject.Provider<Provider<GiftService>> giftServiceProvider) {
    return new GiftPresenterProvider(giftServiceProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if provideGiftPresenter
   * returns null.
   */
  public static GiftServiceObserver createGiftPresenterFromService(Provider<GiftService> giftService) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideGiftPresenter(giftService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
