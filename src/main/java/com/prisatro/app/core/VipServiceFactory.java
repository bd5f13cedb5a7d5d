/*
 * Supplies a com.prisatro.app.util.Provider of VipService. AppServices is resolved on each request
 * and passed to DefaultCoreFacade.ServiceProviders.provideVipService. Both the instance and the
 * static entry points go through provideVipService, which throws NullPointerException if the
 * facade returns null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.corefacade.accountinfo.VipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VipServiceFactory implements Factory {
  private final Provider<AppServices> moduleProvider;

  public VipServiceFactory(Provider<AppServices> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Object get() {
    return vipService();
  }

  public com.prisatro.app.util.Provider<VipService> vipService() {
    return provideVipService(moduleProvider.get());
  }

  public static com.prisatro.app.util.Provider<VipService> vipServiceFrom(Provider<AppServices> moduleProvider) {
    // Static variant that uses the caller's provider instead of the stored one.
    return provideVipService(moduleProvider.get());
  }

  public static VipServiceFactory create(Provider<AppServices> moduleProvider) {
    return new VipServiceFactory(moduleProvider);
  }

  public static com.prisatro.app.util.Provider<VipService> provideVipService(AppServices module) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideVipService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
