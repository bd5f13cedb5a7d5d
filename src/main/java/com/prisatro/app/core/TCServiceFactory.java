/*
 * Supplies a com.prisatro.app.util.Provider of TCService by resolving AppServices on each request
 * and passing it to DefaultCoreFacade.ServiceProviders.provideTCService. The instance methods and
 * the static helpers share provideTCService, whose null check throws NullPointerException on a
 * null result.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.corefacade.tc.TCService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TCServiceFactory implements Factory {
  private final Provider<AppServices> moduleProvider;

  public TCServiceFactory(Provider<AppServices> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Object get() {
    return tcService();
  }

  public com.prisatro.app.util.Provider<TCService> tcService() {
    return provideTCService(moduleProvider.get());
  }

  /**
   * Static form of tcService() for callers that hold only the AppServices provider; it takes the
   * same null-checked path.
   */
  public static com.prisatro.app.util.Provider<TCService> tcServiceFrom(Provider<AppServices> moduleProvider) {
    return provideTCService(moduleProvider.get());
  }

  public static TCServiceFactory create(Provider<AppServices> moduleProvider) {
    return new TCServiceFactory(moduleProvider);
  }

  public static com.prisatro.app.util.Provider<TCService> provideTCService(AppServices module) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideTCService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
