/*
 * Supplies a TaggedSoundAccessor for the broadcast screen, built from a plain SoundAccessor
 * without touching the activity. get() calls getTangoService(), which passes the stored provider
 * to fromProvider; that method fetches the SoundAccessor and gives it to provideTangoService.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.tango.audio.SoundAccessor;
import me.tango.audio.TaggedSoundAccessor;

/**
 * Depends on a SoundAccessor rather than the activity, and turns it into a TaggedSoundAccessor
 * through ActivityProviders.provideShakeSound. Each get() asks the provider for a SoundAccessor
 * again.
 */
public final class TangoServiceFactory implements Factory {
  private final Provider<SoundAccessor> tangoProvider;

  public TangoServiceFactory(Provider<SoundAccessor> tangoProvider) {
    this.tangoProvider = tangoProvider;
  }

  @Override
  public Object get() {
    return getTangoService();
  }

  public TaggedSoundAccessor getTangoService() {
    return fromProvider(tangoProvider);
  }

  public static TaggedSoundAccessor fromProvider(Provider<SoundAccessor> tangoProvider) {
    return provideTangoService(tangoProvider.get());
  }

  /**
   * The static way to wrap a provider in this factory.
   */
  public static TangoServiceFactory create(Provider<SoundAccessor> tangoProvider) {
    return new TangoServiceFactory(tangoProvider);
  }

  public static TaggedSoundAccessor provideTangoService(SoundAccessor soundService) {
    // The module method receives only the SoundAccessor. If it returns null, checkNotNull throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideShakeSound(soundService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
