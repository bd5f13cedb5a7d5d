/*
 * Provides a VideoViewController through VideoModule and VideoFactory, with no dependencies to
 * resolve. Every path ends in provideViewController and its null check.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.videoio.VideoViewController;

import dagger.internal.Factory;

public final class VideoViewControllerFactory implements Factory {
  private static final VideoViewControllerFactory INSTANCE = new VideoViewControllerFactory();

  @Override
  public Object get() {
    return viewController();
  }

  public VideoViewController viewController() {
    return provideViewController();
  }

  public static VideoViewController viewControllerOf() {
    return provideViewController();
  }

  public static VideoViewController provideViewController() {
    // Asks VideoFactory again on each call; whether controllers are shared is up to VideoFactory.
    return checkNotNull(VideoModule.createViewController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
