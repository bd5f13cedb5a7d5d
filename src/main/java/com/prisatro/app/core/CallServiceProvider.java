/*
 * A Dagger factory that yields a Provider<CallService>. On each get(), it fetches an AppServices
 * from the injected provider and hands it to
 * DefaultCoreFacade.ServiceProviders.provideCallService. checkNotNull turns a null result into a
 * NullPointerException carrying the given message.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.call.CallService;
import dagger.internal.Factory;

public final class CallServiceProvider implements Factory<Provider<CallService>> {
  private javax.inject.Provider<AppServices> coreFacadeProvider;

  /**
   * The AppServices binding is not read here; it is read only when get() runs.
   */
  public CallServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  @Override
  public Provider<CallService> get() {
    return createCallService();
  }

  public Provider<CallService> createCallService() {
    return createCallServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Calls coreFacadeProvider.get() every time, so whether the same facade is reused depends on how
   * that binding is scoped.
   */
  public static Provider<CallService> createCallServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createCallServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * The returned provider wraps the facade's getCallService method reference.
   */
  public static Provider<CallService> createCallServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideCallService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
