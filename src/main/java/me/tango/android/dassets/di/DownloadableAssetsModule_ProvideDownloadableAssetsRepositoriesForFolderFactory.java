/*
 * Produces a DownloadableAssetsPerFolder for Dagger by resolving a temp download directory, an
 * OkHttpClient and two RxJava schedulers and passing them to
 * DownloadableAssetsModule.provideDownloadableAssetsRepositoriesForFolder. get() delegates to
 * provideInstance, which resolves each Provider and calls
 * proxyProvideDownloadableAssetsRepositoriesForFolder, where the module method runs and a null
 * result is rejected. Nothing is cached in this class, so each get() repeats the whole chain.
 */
package me.tango.android.dassets.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.io.File;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory implements Factory<DownloadableAssetsPerFolder> {
  private final DownloadableAssetsModule module;

  private final Provider<File> tempDownloadDirProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Two providers share the Scheduler type and are told apart only by position: the network one is
   * passed third and the disk one fourth, so swapping them would route work to the wrong
   * scheduler.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> diskSchedulerProvider;

  public DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory(DownloadableAssetsModule module, Provider<File> tempDownloadDirProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> diskSchedulerProvider) {
    this.module = module;
    this.tempDownloadDirProvider = tempDownloadDirProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
  }

  @Override
  public DownloadableAssetsPerFolder get() {
    return provideInstance(module, tempDownloadDirProvider, okHttpClientProvider, networkSchedulerProvider, diskSchedulerProvider);
  }

  public static DownloadableAssetsPerFolder provideInstance(DownloadableAssetsModule module, Provider<File> tempDownloadDirProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> diskSchedulerProvider) {
    // Arguments are evaluated left to right, so the directory provider is asked first and the disk
    // scheduler last.
    return proxyProvideDownloadableAssetsRepositoriesForFolder(module, tempDownloadDirProvider.get(), okHttpClientProvider.get(), networkSchedulerProvider.get(), diskSchedulerProvider.get());
  }

  public static DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory create(DownloadableAssetsModule module, Provider<File> tempDownloadDirProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> diskSchedulerProvider) {
    return new DownloadableAssetsModule_ProvideDownloadableAssetsRepositoriesForFolderFactory(module, tempDownloadDirProvider, okHttpClientProvider, networkSchedulerProvider, diskSchedulerProvider);
  }

  public static DownloadableAssetsPerFolder proxyProvideDownloadableAssetsRepositoriesForFolder(DownloadableAssetsModule instance, File tempDownloadDir, OkHttpClient okHttpClient, Scheduler networkScheduler, Scheduler diskScheduler) {
    // Throws NullPointerException with this message when the module returns null, so callers of
    // get() never receive null.
    return Preconditions.checkNotNull(instance.provideDownloadableAssetsRepositoriesForFolder(tempDownloadDir, okHttpClient, networkScheduler, diskScheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
