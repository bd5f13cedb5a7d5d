/*
 * Builds a TaggedSoundAccessor by passing a SoundAccessor to
 * BroadcastBindings.provideShakeSoundAccessor. get() runs provide(), which pulls the SoundAccessor
 * from tagProvider and calls proxyProvide(). There, checkNotNull rejects a null result.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.audio.SoundAccessor;

/**
 * Unlike the other factories here, this one depends on a SoundAccessor rather than the
 * activity. The accessor is built from that source alone.
 */
public final class BroadcastTaggedSoundAccessorFactory implements Factory<TaggedSoundAccessor> {
  /**
   * Source of the SoundAccessor handed to the binding; it is read again on every get().
   */
  private final Provider<SoundAccessor> tagProvider;

  public BroadcastTaggedSoundAccessorFactory(Provider<SoundAccessor> tagProvider) {
    this.tagProvider = tagProvider;
  }

  @Override
  public TaggedSoundAccessor get() {
    return provide(tagProvider);
  }

  public static BroadcastTaggedSoundAccessorFactory create(Provider<SoundAccessor> tagProvider) {
    return new BroadcastTaggedSoundAccessorFactory(tagProvider);
  }

  /**
   * Takes the accessor directly, so callers that already hold one can skip tagProvider; the result
   * still goes through the null check.
   */
  public static TaggedSoundAccessor proxyProvide(SoundAccessor instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideShakeSoundAccessor(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaggedSoundAccessor provide(Provider<SoundAccessor> tagProvider) {
    return proxyProvide(tagProvider.get());
  }
}
