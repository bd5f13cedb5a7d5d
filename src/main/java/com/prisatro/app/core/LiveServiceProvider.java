/*
 * A Dagger factory for Provider<LiveService>. get() obtains an AppServices from the injected
 * provider and wraps its getLiveService through DefaultCoreFacade.ServiceProviders. checkNotNull
 * throws a NullPointerException if that wrapper is null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.live.LiveService;
import dagger.internal.Factory;

public final class LiveServiceProvider implements Factory<Provider<LiveService>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<LiveService> get() {
    return createLiveService();
  }

  /**
   * The facade provider is read only when get() runs.
   */
  public LiveServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<LiveService> createLiveService() {
    return createLiveServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Calls coreFacadeProvider.get() each time, so the binding's scope decides whether the same
   * facade is reused.
   */
  public static Provider<LiveService> createLiveServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createLiveServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path equivalent to calling the constructor.
   */
  public static LiveServiceProvider newLiveServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new LiveServiceProvider(coreFacadeProvider);
  }

  /**
   * Binds the wrapper to the given facade's getLiveService.
   */
  public static Provider<LiveService> createLiveServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideLiveService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
