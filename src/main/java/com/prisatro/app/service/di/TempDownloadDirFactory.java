/*
 * Provides the temporary downloads File by asking FileModule for a directory under the
 * Application's cache dir. get resolves the Application through applicationProvider on every call.
 * The static helpers take either a provider or an Application, and all paths end in the null check
 * in provideTempDownloadDir.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class TempDownloadDirFactory implements Factory<File> {
  private final FileModule module;

  private final Provider<Application> applicationProvider;

  public TempDownloadDirFactory(
      FileModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return tempDownloadDirFrom(module, applicationProvider);
  }

  public static File tempDownloadDirFrom(FileModule module, Provider<Application> ctxProvider) {
    return provideTempDownloadDir(module, ctxProvider.get());
  }

  public static TempDownloadDirFactory create(
      FileModule module, Provider<Application> applicationProvider) {
    return new TempDownloadDirFactory(module, applicationProvider);
  }

  public static File provideTempDownloadDir(FileModule instance, Application ctx) {
    // Only a path is produced; the directory is not created here, and the cache dir it lies under
    // can be cleared by the system.
    return checkNotNull(instance.tempDownloadDir(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
