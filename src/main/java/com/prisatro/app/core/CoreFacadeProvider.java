/*
 * A Dagger factory for AppServices. get() passes through three static hops to
 * DefaultCoreFacade.ServiceProviders.createCoreFacade, so each call returns a new
 * DefaultCoreFacade rather than the AppServices.getInstance() singleton.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class CoreFacadeProvider implements Factory<AppServices> {
  /**
   * The factory holds no state, so one shared instance is enough; getInstance returns it.
   */
  private static final CoreFacadeProvider INSTANCE = new CoreFacadeProvider();

  @Override
  public AppServices get() {
    return createCoreFacade();
  }

  public AppServices createCoreFacade() {
    return createCoreFacadeFromModule();
  }

  public static AppServices createCoreFacadeFromModule() {
    return provideCoreFacade();
  }

  public static CoreFacadeProvider getInstance() {
    return INSTANCE;
  }

  public static AppServices provideCoreFacade() {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.createCoreFacade(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
