/*
 * A Dagger factory for Provider<DiscoveryService>. get() resolves an AppServices through the
 * injected provider and wraps its getDiscovery2Service via DefaultCoreFacade.ServiceProviders.
 * checkNotNull throws a NullPointerException with the given message if that wrapper is null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.discovery.DiscoveryService;
import dagger.internal.Factory;

public final class DiscoveryServiceProvider implements Factory<Provider<DiscoveryService>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<DiscoveryService> get() {
    return createDiscoveryService();
  }

  /**
   * Keeps the facade provider; it is read only when get() runs.
   */
  public DiscoveryServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<DiscoveryService> createDiscoveryService() {
    return createDiscoveryServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Resolves the facade afresh on every call, so repeated get() calls give distinct wrappers.
   */
  public static Provider<DiscoveryService> createDiscoveryServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createDiscoveryServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path equivalent to calling the constructor.
   */
  public static DiscoveryServiceProvider newDiscoveryServiceProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new DiscoveryServiceProvider(coreFacadeProvider);
  }

  /**
   * The wrapper calls getDiscovery2Service, not getDiscoverService, on the given facade.
   */
  public static Provider<DiscoveryService> createDiscoveryServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideDiscoveryService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
