/*
 * Builds VipServiceImpl instances for Dagger: the factory keeps two injection providers, and on
 * each get it pulls one value from each and passes both to the constructor. The first provider
 * yields the app's own Provider of VipService. That provider is handed over as it is, not resolved
 * here, so VipServiceImpl fetches the service itself later.
 */
package com.prisatro.app.profile.vip.service.impl;

import com.prisatro.app.profile.vip.logging.VipLevelLogger;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.VipService;

import dagger.internal.Factory;

public final class VipServiceImpl_Factory implements Factory<VipServiceImpl> {
  private final javax.inject.Provider<Provider<VipService>> serviceProvider;

  private final javax.inject.Provider<VipLevelLogger> vipHelperProvider;

  public VipServiceImpl_Factory(
      javax.inject.Provider<Provider<VipService>> serviceProvider,
      javax.inject.Provider<VipLevelLogger> vipHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.vipHelperProvider = vipHelperProvider;
  }

  @Override
  public VipServiceImpl get() {
    return provideInstance(serviceProvider, vipHelperProvider);
  }

  public static VipServiceImpl_Factory create(
      javax.inject.Provider<Provider<VipService>> serviceProvider,
      javax.inject.Provider<VipLevelLogger> vipHelperProvider) {
    return new VipServiceImpl_Factory(serviceProvider, vipHelperProvider);
  }

  public static VipServiceImpl provideInstance(
      javax.inject.Provider<Provider<VipService>> serviceProvider,
      javax.inject.Provider<VipLevelLogger> vipHelperProvider) {
    // Each call constructs a fresh instance; nothing is cached here.
    return new VipServiceImpl(serviceProvider.get(), vipHelperProvider.get());
  }
}
