/*
 * Supplies a com.prisatro.app.util.Provider of TranslatorService. get and translatorService
 * resolve AppServices from the stored provider on each call, and translatorServiceFrom does the
 * same for a provider passed in. Both then call provideTranslatorService, which delegates to
 * DefaultCoreFacade.ServiceProviders and throws NullPointerException if that returns null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.corefacade.translator.TranslatorService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslatorServiceFactory implements Factory {
  private final Provider<AppServices> moduleProvider;

  public TranslatorServiceFactory(Provider<AppServices> moduleProvider) {
    this.moduleProvider = moduleProvider;
  }

  @Override
  public Object get() {
    return translatorService();
  }

  public com.prisatro.app.util.Provider<TranslatorService> translatorService() {
    // Nothing is cached, so each call resolves AppServices again.
    return provideTranslatorService(moduleProvider.get());
  }

  public static com.prisatro.app.util.Provider<TranslatorService> translatorServiceFrom(Provider<AppServices> moduleProvider) {
    return provideTranslatorService(moduleProvider.get());
  }

  public static TranslatorServiceFactory create(Provider<AppServices> moduleProvider) {
    return new TranslatorServiceFactory(moduleProvider);
  }

  public static com.prisatro.app.util.Provider<TranslatorService> provideTranslatorService(AppServices module) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideTranslatorService(module), "Cannot return null from a non-@Nullable @Provides method");
  }
}
