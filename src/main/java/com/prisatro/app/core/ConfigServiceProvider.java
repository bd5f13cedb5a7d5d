/*
 * A Dagger factory for Provider<ConfigService_deprecated>. Each get() call reads an AppServices
 * from the injected provider and wraps its getConfigService through
 * DefaultCoreFacade.ServiceProviders. A null from that wrapper raises a NullPointerException with
 * the message shown.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.config.ConfigService_deprecated;
import dagger.internal.Factory;

public final class ConfigServiceProvider implements Factory<Provider<ConfigService_deprecated>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<ConfigService_deprecated> get() {
    return createConfigService();
  }

  /**
   * Stores the facade provider; it is read lazily on each get().
   */
  public ConfigServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<ConfigService_deprecated> createConfigService() {
    return createConfigServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Resolves the facade on every call, so repeated get() calls produce separate wrappers.
   */
  public static Provider<ConfigService_deprecated> createConfigServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createConfigServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path that is equivalent to calling the constructor.
   */
  public static ConfigServiceProvider newConfigServiceProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new ConfigServiceProvider(coreFacadeProvider);
  }

  /**
   * Can be used without Dagger by passing a facade directly, for example
   * AppServices.getInstance().
   */
  public static Provider<ConfigService_deprecated> createConfigServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideConfigService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
