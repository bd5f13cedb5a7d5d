/*
 * Dagger factory for TranslationsRepository. get goes through createRepository and
 * provideRepository, which unwraps the outer javax provider to a Provider<TranslatorService> and
 * passes it to TranslationsModule.provideTranslationsRepository. The translator service itself
 * stays wrapped, so when it is created is left to the module.
 */
package com.prisatro.app.translations.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.translator.TranslatorService;

import me.tango.android.translations.domain.TranslationsRepository;

public final class TranslationsRepositoryFactory implements Factory<TranslationsRepository> {
  private final TranslationsModule module;

  /**
   * Two provider layers: the outer one is resolved on each get, and the inner app Provider is
   * passed on unresolved.
   */
  private final javax.inject.Provider<Provider<TranslatorService>> translatorServiceProvider;

  public TranslationsRepositoryFactory(TranslationsModule module,
      javax.inject.Provider<Provider<TranslatorService>> translatorService) {
    this.module = module;
    this.translatorServiceProvider = translatorService;
  }

  @Override
  public TranslationsRepository get() {
    return createRepository();
  }

  public TranslationsRepository createRepository() {
    return provideRepository(module, translatorServiceProvider);
  }

  public static TranslationsRepository provideRepository(TranslationsModule module, javax.inject.Provider<Provider<TranslatorService>> translatorService) {
    return provideRepositoryFromService(module, translatorService.get());  }

  /**
   * Static constructor form that only stores the module and provider; no repository is built until
   * get is called.
   */
  public static TranslationsRepositoryFactory create(TranslationsModule module,
      javax.inject.Provider<Provider<TranslatorService>> translatorService) {
    return new TranslationsRepositoryFactory(module, translatorService);
  }

  public static TranslationsRepository provideRepositoryFromService(TranslationsModule module, Provider<TranslatorService> translatorProvider) {
    // checkNotNull throws with this message if the module method returns null, so callers never
    // receive a null repository.
    return Preconditions.checkNotNull(module.provideTranslationsRepository(translatorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
