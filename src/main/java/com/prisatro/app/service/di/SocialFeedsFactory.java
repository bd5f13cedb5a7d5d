/*
 * Provides a com.prisatro.app.util.Provider of FollowManager built by SocialModule. It depends on
 * four inputs: Providers of DiscoveryService, TCService and ContactService, plus a
 * ProfileRequestFactory. Each request resolves all four outer providers in the fixed order
 * discovery, TC, contact, profile, then passes the results to SocialModule.socialFeeds. The
 * service Providers are handed on unresolved, so no service is fetched while the FollowManager
 * Provider is built. The null check is shared by the instance and static paths.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.tc.TCService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFeedsFactory implements Factory {
  private final SocialModule module;

  /**
   * Yields the DiscoveryService Provider, not the service itself.
   */
  private final Provider<com.prisatro.app.util.Provider<DiscoveryService>> discoveryProvider;

  private final Provider<com.prisatro.app.util.Provider<TCService>> tcProvider;

  /**
   * Yields the ContactService Provider, which is passed on without calling its get().
   */
  private final Provider<com.prisatro.app.util.Provider<ContactService>> contactProvider;

  /**
   * Unlike the other three, this yields the finished ProfileRequestFactory, since
   * SocialModule.profileProvider already wraps the ProfileService Provider.
   */
  private final Provider<ProfileRequestFactory> profileProvider;

  public SocialFeedsFactory(
      SocialModule module,
      Provider<com.prisatro.app.util.Provider<DiscoveryService>> discoveryProvider,
      Provider<com.prisatro.app.util.Provider<TCService>> tcProvider,
      Provider<com.prisatro.app.util.Provider<ContactService>> contactProvider,
      Provider<ProfileRequestFactory> profileProvider) {
    this.module = module;
    this.discoveryProvider = discoveryProvider;
    this.tcProvider = tcProvider;
    this.contactProvider = contactProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Object get() {
    return socialFeeds();
  }

  public com.prisatro.app.util.Provider<FollowManager> socialFeeds() {
    // Each call resolves the four providers again and gets a new SingletonProvider from the
    // module. A FollowManager is therefore shared only through one returned Provider, not across
    // separate calls to this method.
    return provideSocialFeeds(module, discoveryProvider.get(), tcProvider.get(), contactProvider.get(), profileProvider.get());
  }

  public static com.prisatro.app.util.Provider<FollowManager> socialFeedsFrom(SocialModule module,
      Provider<com.prisatro.app.util.Provider<DiscoveryService>> discoveryServiceProvider,
      Provider<com.prisatro.app.util.Provider<TCService>> tcServiceProvider,
      Provider<com.prisatro.app.util.Provider<ContactService>> contactServiceProvider,
      Provider<ProfileRequestFactory> profileFactoryProvider) {
    // Static form for callers that pass their own providers; the resolution order matches
    // socialFeeds().
    return provideSocialFeeds(module, discoveryServiceProvider.get(), tcServiceProvider.get(), contactServiceProvider.get(), profileFactoryProvider.get());
  }

  public static SocialFeedsFactory create(SocialModule module,
      Provider<com.prisatro.app.util.Provider<DiscoveryService>> discoveryProvider,
      Provider<com.prisatro.app.util.Provider<TCService>> tcProvider,
      Provider<com.prisatro.app.util.Provider<ContactService>> contactProvider,
      Provider<ProfileRequestFactory> profileProvider) {
    return new SocialFeedsFactory(module, discoveryProvider, tcProvider, contactProvider, profileProvider);
  }

  public static com.prisatro.app.util.Provider<FollowManager> provideSocialFeeds(SocialModule instance,
      com.prisatro.app.util.Provider<DiscoveryService> discoveryServiceProvider, com.prisatro.app.util.Provider<TCService> tcServiceProvider,
      com.prisatro.app.util.Provider<ContactService> contactServiceProvider,
      ProfileRequestFactory profileFactoryProvider) {
    // A null Provider from the module throws NullPointerException here; a null from any of the
    // four inputs is passed on unchecked.
    return checkNotNull(instance.socialFeeds(discoveryServiceProvider, tcServiceProvider, contactServiceProvider, profileFactoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
