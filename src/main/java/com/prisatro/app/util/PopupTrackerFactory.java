/*
 * Dagger-style factory that yields a PopupTracker in two steps. It gets a PopupTrackerProvider
 * from the injected provider, then asks that provider for its tracker. A null tracker makes
 * Preconditions.checkNotNull throw with the fixed message. Nothing is cached, so each get()
 * repeats both lookups.
 */
package com.prisatro.app.util;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PopupTrackerFactory implements Factory<PopupTracker> {
  private javax.inject.Provider<PopupTracker.PopupTrackerProvider> provider;

  public PopupTrackerFactory(javax.inject.Provider<PopupTracker.PopupTrackerProvider> provider) {
    this.provider = provider;
  }

  @Override
  public PopupTracker get() {
    return getPopupTracker();
  }

  public PopupTracker getPopupTracker() {
    return PopupTrackerFactory.provideTracker(provider);
  }

  public static PopupTracker provideTracker(
      javax.inject.Provider<PopupTracker.PopupTrackerProvider> provider) {
    return provideNonNullTracker(provider.get());
  }

  public static PopupTracker provideNonNullTracker(
      PopupTracker.PopupTrackerProvider provider) {
    return Preconditions.checkNotNull(
        PopupTracker.PopupTrackers.fromProvider(provider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
