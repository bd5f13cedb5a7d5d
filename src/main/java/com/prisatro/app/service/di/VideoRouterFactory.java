/*
 * Provides a VideoRouter by resolving AppServices from routerProvider on each request and reading
 * its default router through VideoModule. Both the instance and static paths end in
 * provideVideoRouter, which throws NullPointerException on a null router.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.videoio.VideoRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRouterFactory implements Factory {
  /**
   * Despite its name, this yields AppServices; the router comes from it.
   */
  private Provider<AppServices> routerProvider;

  public VideoRouterFactory(Provider<AppServices> routerProvider) {
    this.routerProvider = routerProvider;
  }

  @Override
  public Object get() {
    return videoRouter();
  }

  public VideoRouter videoRouter() {
    return provideVideoRouter(routerProvider.get());
  }

  public static VideoRouter videoRouterFrom(Provider<AppServices> routerProvider) {
    return provideVideoRouter(routerProvider.get());
  }

  public static VideoRouter provideVideoRouter(AppServices instance) {
    return checkNotNull(VideoModule.defaultVideoRouter(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
