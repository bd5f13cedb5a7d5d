/*
 * A Dagger factory for Provider<GiftService>. get() resolves an AppServices through the injected
 * provider and wraps its getGiftService via DefaultCoreFacade.ServiceProviders. checkNotNull
 * rejects a null wrapper with a NullPointerException.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;
import dagger.internal.Factory;

public final class GiftServiceProvider implements Factory<Provider<GiftService>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<GiftService> get() {
    return createGiftService();
  }

  /**
   * Only stores the facade provider; it is resolved when get() runs.
   */
  public GiftServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<GiftService> createGiftService() {
    return createGiftServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Resolves the facade on every call, so each get() returns a new wrapper.
   */
  public static Provider<GiftService> createGiftServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createGiftServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path matching the constructor.
   */
  public static GiftServiceProvider newGiftServiceProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new GiftServiceProvider(coreFacadeProvider);
  }

  /**
   * The wrapper is bound to this facade's getGiftService.
   */
  public static Provider<GiftService> createGiftServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideGiftService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
