/*
 * Builds a TranslationsViewModelFactory for Dagger by resolving a TranslationsRepository from its
 * provider and passing it to the constructor. create() stores the provider, and get() resolves it
 * anew on each call.
 */
package me.tango.android.translations.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.tango.android.translations.domain.TranslationsRepository;

public final class TranslationsViewModelFactory_Factory implements Factory<TranslationsViewModelFactory> {
  private final Provider<TranslationsRepository> translationsRepositoryProvider;

  public TranslationsViewModelFactory_Factory(Provider<TranslationsRepository> translationsRepositoryProvider) {
    this.translationsRepositoryProvider = translationsRepositoryProvider;
  }

  @Override
  public TranslationsViewModelFactory get() {
    return provideInstance(translationsRepositoryProvider);
  }

  public static TranslationsViewModelFactory provideInstance(Provider<TranslationsRepository> translationsRepositoryProvider) {
    // Resolves the repository at construction time; each get() returns a new factory holding
    // whatever the provider returns then.
    return new TranslationsViewModelFactory(translationsRepositoryProvider.get());
  }

  public static TranslationsViewModelFactory_Factory create(Provider<TranslationsRepository> translationsRepositoryProvider) {
    return new TranslationsViewModelFactory_Factory(translationsRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so no provider lookup happens.
   */
  public static TranslationsViewModelFactory newTranslationsViewModelFactory(TranslationsRepository translationsRepository) {
    return new TranslationsViewModelFactory(translationsRepository);
  }
}
