/*
 * Builds a DownloadableAnimationsRepository for Dagger by resolving four dependencies and handing
 * them to DownloadableAnimationsModule.provideDownloadableAnimationsRepo. get() forwards to the
 * static provideInstance, which pulls a value from each Provider and passes the results to
 * proxyProvideDownloadableAnimationsRepo, where the module method runs and its result is
 * null-checked. The class keeps no cached instance, so each get() call asks every provider again
 * and calls the module method again.
 */
package me.tango.android.danimations.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.io.File;

import javax.inject.Provider;

import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.dassets.di.DownloadableAssetsPerFolder;

public final class DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory implements Factory<DownloadableAnimationsRepository> {
  /**
   * Module instance whose provides method is invoked, held so that each get() reaches the same
   * module object.
   */
  private final DownloadableAnimationsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DownloadableAssetsPerFolder> assetsRepoProvider;

  private final Provider<File> animationAssetsDirProvider;

  private final Provider<Scheduler> diskSchedulerProvider;

  public DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory(DownloadableAnimationsModule module, Provider<Application> applicationProvider, Provider<DownloadableAssetsPerFolder> assetsRepoProvider, Provider<File> animationAssetsDirProvider, Provider<Scheduler> diskSchedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.assetsRepoProvider = assetsRepoProvider;
    this.animationAssetsDirProvider = animationAssetsDirProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
  }

  @Override
  public DownloadableAnimationsRepository get() {
    return provideInstance(module, applicationProvider, assetsRepoProvider, animationAssetsDirProvider, diskSchedulerProvider);
  }

  public static DownloadableAnimationsRepository provideInstance(DownloadableAnimationsModule module, Provider<Application> applicationProvider, Provider<DownloadableAssetsPerFolder> assetsRepoProvider, Provider<File> animationAssetsDirProvider, Provider<Scheduler> diskSchedulerProvider) {
    // Providers are resolved left to right (application, assets repo, animation assets dir, disk
    // scheduler) before the module method runs, so a provider that throws stops the call before
    // the module is reached.
    return proxyProvideDownloadableAnimationsRepo(module, applicationProvider.get(), assetsRepoProvider.get(), animationAssetsDirProvider.get(), diskSchedulerProvider.get());
  }

  /**
   * Static entry point used instead of the constructor; it only stores the providers and resolves
   * none of them.
   */
  public static DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory create(DownloadableAnimationsModule module, Provider<Application> applicationProvider, Provider<DownloadableAssetsPerFolder> assetsRepoProvider, Provider<File> animationAssetsDirProvider, Provider<Scheduler> diskSchedulerProvider) {
    return new DownloadableAnimationsModule_ProvideDownloadableAnimationsRepoFactory(module, applicationProvider, assetsRepoProvider, animationAssetsDirProvider, diskSchedulerProvider);
  }

  public static DownloadableAnimationsRepository proxyProvideDownloadableAnimationsRepo(DownloadableAnimationsModule instance, Application application, DownloadableAssetsPerFolder assetsRepo, File animationAssetsDir, Scheduler diskScheduler) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being handed to the injection site.
    return Preconditions.checkNotNull(instance.provideDownloadableAnimationsRepo(application, assetsRepo, animationAssetsDir, diskScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
