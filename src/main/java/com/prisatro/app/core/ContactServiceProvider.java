/*
 * A Dagger factory for Provider<ContactService>. get() takes an AppServices from the injected
 * provider and wraps that facade's getContactService, not getStartFreeContactService, through
 * DefaultCoreFacade.ServiceProviders. A null result triggers a NullPointerException from
 * checkNotNull.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.contacts.ContactService;
import dagger.internal.Factory;

public final class ContactServiceProvider implements Factory<Provider<ContactService>> {
  private final javax.inject.Provider<AppServices> coreFacadeProvider;

  @Override
  public Provider<ContactService> get() {
    return createContactService();
  }

  /**
   * Stores the provider only; the facade is resolved later, on each get().
   */
  public ContactServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  public Provider<ContactService> createContactService() {
    return createContactServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Each call resolves the facade and builds a new wrapper, so results from repeated calls are
   * distinct objects.
   */
  public static Provider<ContactService> createContactServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createContactServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * A static creation path matching the constructor.
   */
  public static ContactServiceProvider newContactServiceProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return new ContactServiceProvider(coreFacadeProvider);
  }

  /**
   * Binds the wrapper to the given facade; the facade must not be null for the method reference to
   * be created.
   */
  public static Provider<ContactService> createContactServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideContactService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
