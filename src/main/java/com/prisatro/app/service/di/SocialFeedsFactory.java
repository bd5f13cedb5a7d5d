package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.ValueProvider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.tc.TCService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the FollowManager provider. Each get() pulls all four dependencies from their providers
 * and calls SocialModule.socialFeeds again, because this factory caches nothing.
 */
public final class SocialFeedsFactory implements Factory {
  private final SocialModule module;

  private final Provider<ValueProvider<DiscoveryService>> discoveryProvider;

  private final Provider<ValueProvider<TCService>> tcProvider;

  private final Provider<ValueProvider<ContactService>> contactProvider;

  private final Provider<ProfileRequestFactory> profileProvider;

  public SocialFeedsFactory(
      SocialModule module,
      Provider<ValueProvider<DiscoveryService>> discoveryProvider,
      Provider<ValueProvider<TCService>> tcProvider,
      Provider<ValueProvider<ContactService>> contactProvider,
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

  /**
   * The dependencies are resolved eagerly here, left to right as discovery, tc, contact, profile,
   * even though FollowManager itself is built later inside the lambda.
   */
  public ValueProvider<FollowManager> socialFeeds() {
    return provideSocialFeeds(module, discoveryProvider.get(), tcProvider.get(), contactProvider.get(), profileProvider.get());
  }

  public static ValueProvider<FollowManager> socialFeedsFrom(SocialModule module,
      Provider<ValueProvider<DiscoveryService>> discoveryServiceProvider,
      Provider<ValueProvider<TCService>> tcServiceProvider,
      Provider<ValueProvider<ContactService>> contactServiceProvider,
      Provider<ProfileRequestFactory> profileFactoryProvider) {
    return provideSocialFeeds(module, discoveryServiceProvider.get(), tcServiceProvider.get(), contactServiceProvider.get(), profileFactoryProvider.get());
  }

  public static SocialFeedsFactory create(SocialModule module,
      Provider<ValueProvider<DiscoveryService>> discoveryProvider,
      Provider<ValueProvider<TCService>> tcProvider,
      Provider<ValueProvider<ContactService>> contactProvider,
      Provider<ProfileRequestFactory> profileProvider) {
    return new SocialFeedsFactory(module, discoveryProvider, tcProvider, contactProvider, profileProvider);
  }

  /**
   * A null result from the module raises NullPointerException. The ValueProvider arguments are
   * passed through without a null check.
   */
  public static ValueProvider<FollowManager> provideSocialFeeds(SocialModule instance,
      ValueProvider<DiscoveryService> discoveryServiceProvider, ValueProvider<TCService> tcServiceProvider,
      ValueProvider<ContactService> contactServiceProvider,
      ProfileRequestFactory profileFactoryProvider) {
    return checkNotNull(instance.socialFeeds(discoveryServiceProvider, tcServiceProvider, contactServiceProvider, profileFactoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
