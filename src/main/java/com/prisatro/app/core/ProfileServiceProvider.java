/*
 * A Dagger factory for Provider<ProfileService>. get() resolves an AppServices and wraps its
 * getProfileService through DefaultCoreFacade.ServiceProviders. On a DefaultCoreFacade that getter
 * caches the service after its first successful lookup. A null wrapper raises a
 * NullPointerException from checkNotNull.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.social.ProfileService;
import dagger.internal.Factory;

public final class ProfileServiceProvider implements Factory<Provider<ProfileService>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<ProfileService> get() {
    return createProfileService();
  }

  /**
   * Stores the provider only; the facade is resolved on each get().
   */
  public ProfileServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<ProfileService> createProfileService() {
    return createProfileServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Each call resolves the facade and builds a distinct wrapper.
   */
  public static Provider<ProfileService> createProfileServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createProfileServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path equivalent to calling the constructor.
   */
  public static ProfileServiceProvider newProfileServiceProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new ProfileServiceProvider(coreFacadeProvider);
  }

  /**
   * The wrapper calls getProfileService on this facade, so a DefaultCoreFacade's cached profile
   * service is reused across wrappers.
   */
  public static Provider<ProfileService> createProfileServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideProfileService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
