/*
 * Supplies a com.prisatro.app.util.Provider of SocialFeedService to the dependency graph. Each
 * request first resolves AppServices from the injected javax.inject.Provider, then passes it to
 * DefaultCoreFacade.ServiceProviders.provideSocialFeedService. The instance path (get,
 * socialFeedService) and the static path (socialFeedServiceFrom, provideSocialFeedService) end in
 * the same null check, so a null result throws NullPointerException instead of entering the graph.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.corefacade.social.SocialFeedService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFeedServiceFactory implements Factory {
  /**
   * Queried again on every request, because this class caches nothing.
   */
  private Provider<AppServices> moduleProvider;

  public SocialFeedServiceFactory(Provider<AppServices> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  public static SocialFeedServiceFactory create(Provider<AppServices> moduleProvider) {
    return new SocialFeedServiceFactory(moduleProvider);
  }

  @Override
  public Object get() {
    return socialFeedService();
  }

  public com.prisatro.app.util.Provider<SocialFeedService> socialFeedService() {
    return socialFeedServiceFrom(moduleProvider);
  }

  public static com.prisatro.app.util.Provider<SocialFeedService> socialFeedServiceFrom(Provider<AppServices> moduleProvider) {
    return provideSocialFeedService(moduleProvider.get());
  }

  public static com.prisatro.app.util.Provider<SocialFeedService> provideSocialFeedService(AppServices module) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideSocialFeedService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
