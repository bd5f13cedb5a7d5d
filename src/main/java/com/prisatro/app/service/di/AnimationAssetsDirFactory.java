/*
 * Provides the animation assets File by asking FileModule for a directory under the Application's
 * files dir. get resolves the Application through applicationProvider on each call, so the File is
 * built anew per request. The static helpers accept either a provider or an Application directly,
 * and every path ends in the null check in provideAnimationAssetsDir.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class AnimationAssetsDirFactory implements Factory<File> {
  private final FileModule module;

  private final Provider<Application> applicationProvider;

  public AnimationAssetsDirFactory(
      FileModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return animationAssetsDirFrom(module, applicationProvider);
  }

  public static File animationAssetsDirFrom(FileModule module,
      Provider<Application> ctxProvider) {
    return provideAnimationAssetsDir(module, ctxProvider.get());
  }

  public static AnimationAssetsDirFactory create(FileModule module,
      Provider<Application> applicationProvider) {
    return new AnimationAssetsDirFactory(module, applicationProvider);
  }

  public static File provideAnimationAssetsDir(FileModule instance, Application ctx) {
    // The returned File only names a path; nothing here creates it on disk.
    return checkNotNull(instance.animationAssetsDir(ctx), "Cannot return null from a non-@Nullable @Provides method");
  }
}
