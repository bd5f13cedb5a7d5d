/*
 * Provides a ProfileRequestFactory built by SocialModule. The only input is a
 * javax.inject.Provider that yields a com.prisatro.app.util.Provider of ProfileService. On each
 * request the outer provider is resolved once, but the inner Provider is passed through
 * unresolved, so the ProfileService itself is fetched later, each time the returned factory builds
 * a request. The result is null-checked in provideProfileProvider.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileProviderFactory implements Factory {
  private final SocialModule module;

  /**
   * Two layers of providers: get() here gives the inner Provider, whose own get() gives the
   * ProfileService.
   */
  private final Provider<com.prisatro.app.util.Provider<ProfileService>> profileProvider;

  public ProfileProviderFactory(
      SocialModule module, Provider<com.prisatro.app.util.Provider<ProfileService>> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public Object get() {
    return profileProvider();
  }

  public ProfileRequestFactory profileProvider() {
    // Only the outer layer is resolved here; resolving the inner one is left to each request built
    // by the returned factory.
    return provideProfileProvider(module, profileProvider.get());
  }

  public static ProfileRequestFactory profileProviderFrom(SocialModule module,
      Provider<com.prisatro.app.util.Provider<ProfileService>> profileServiceProvider) {
    return provideProfileProvider(module, profileServiceProvider.get());
  }

  public static ProfileProviderFactory create(SocialModule module,
      Provider<com.prisatro.app.util.Provider<ProfileService>> profileProvider) {
    return new ProfileProviderFactory(module, profileProvider);
  }

  public static ProfileRequestFactory provideProfileProvider(SocialModule instance,
      com.prisatro.app.util.Provider<ProfileService> profileServiceProvider) {
    // A null factory from the module throws NullPointerException with this message.
    return checkNotNull(instance.profileProvider(profileServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
