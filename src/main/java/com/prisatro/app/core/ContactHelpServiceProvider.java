/*
 * A Dagger factory for Provider<ContactHelpService>. get() resolves an AppServices through the
 * injected provider, then wraps its getContactHelpService via DefaultCoreFacade.ServiceProviders.
 * checkNotNull rejects a null wrapper with a NullPointerException.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.contacts.ContactHelpService;
import dagger.internal.Factory;

public final class ContactHelpServiceProvider implements Factory<Provider<ContactHelpService>> {
  private javax.inject.Provider<AppServices> coreFacadeProvider;

  /**
   * The facade is not resolved at construction; it is resolved only when get() runs.
   */
  public ContactHelpServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  @Override
  public Provider<ContactHelpService> get() {
    return createContactHelpService();
  }

  public Provider<ContactHelpService> createContactHelpService() {
    return createContactHelpServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Each call triggers coreFacadeProvider.get() again and builds a new wrapper.
   */
  public static Provider<ContactHelpService> createContactHelpServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createContactHelpServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * The wrapper is bound to this particular facade, not to AppServices.getInstance().
   */
  public static Provider<ContactHelpService> createContactHelpServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideContactHelpService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
