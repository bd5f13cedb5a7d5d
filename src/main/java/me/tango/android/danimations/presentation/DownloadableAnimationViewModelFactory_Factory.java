/*
 * Supplies DownloadableAnimationViewModelFactory instances for Dagger, each built around a
 * repository taken from the single stored provider. get() routes through provideInstance, which
 * resolves the provider and calls the constructor; newDownloadableAnimationViewModelFactory does
 * the same with an already resolved repository.
 */
package me.tango.android.danimations.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.tango.android.danimations.domain.DownloadableAnimationsRepository;

public final class DownloadableAnimationViewModelFactory_Factory implements Factory<DownloadableAnimationViewModelFactory> {
  private final Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider;

  public DownloadableAnimationViewModelFactory_Factory(Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider) {
    this.downloadableAnimationsRepositoryProvider = downloadableAnimationsRepositoryProvider;
  }

  @Override
  public DownloadableAnimationViewModelFactory get() {
    return provideInstance(downloadableAnimationsRepositoryProvider);
  }

  public static DownloadableAnimationViewModelFactory provideInstance(Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider) {
    // A fresh factory object is made on every call; no instance is cached here.
    return new DownloadableAnimationViewModelFactory(downloadableAnimationsRepositoryProvider.get());
  }

  public static DownloadableAnimationViewModelFactory_Factory create(Provider<DownloadableAnimationsRepository> downloadableAnimationsRepositoryProvider) {
    // Only stores the provider; the repository is not requested until get() runs.
    return new DownloadableAnimationViewModelFactory_Factory(downloadableAnimationsRepositoryProvider);
  }

  public static DownloadableAnimationViewModelFactory newDownloadableAnimationViewModelFactory(DownloadableAnimationsRepository downloadableAnimationsRepository) {
    return new DownloadableAnimationViewModelFactory(downloadableAnimationsRepository);
  }
}
