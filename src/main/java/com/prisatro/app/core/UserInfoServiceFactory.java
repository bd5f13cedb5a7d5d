/*
 * Supplies a com.prisatro.app.util.Provider of UserInfoService. AppServices is taken from the
 * injected provider on every request and handed to
 * DefaultCoreFacade.ServiceProviders.provideUserInfoService. The instance and static paths meet in
 * provideUserInfoService, whose null check turns a null result into NullPointerException.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.corefacade.accountinfo.UserInfoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoServiceFactory implements Factory {
  private final Provider<AppServices> moduleProvider;

  public UserInfoServiceFactory(Provider<AppServices> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Object get() {
    return userInfoService();
  }

  public com.prisatro.app.util.Provider<UserInfoService> userInfoService() {
    return provideUserInfoService(moduleProvider.get());
  }

  public static com.prisatro.app.util.Provider<UserInfoService> userInfoServiceFrom(Provider<AppServices> moduleProvider) {
    // Lets callers without a factory instance resolve the service from a provider they hold.
    return provideUserInfoService(moduleProvider.get());
  }

  public static UserInfoServiceFactory create(Provider<AppServices> moduleProvider) {
    return new UserInfoServiceFactory(moduleProvider);
  }

  public static com.prisatro.app.util.Provider<UserInfoService> provideUserInfoService(AppServices module) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideUserInfoService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
