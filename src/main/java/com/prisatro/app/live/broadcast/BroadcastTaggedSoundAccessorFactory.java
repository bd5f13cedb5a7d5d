package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.tango.audio.TaggedSoundAccessor;
import me.tango.sound.TaggedSoundSource;

/**
 * Unlike the other factories here, this one depends on a TaggedSoundSource rather than the
 * activity. The accessor is built from that source alone.
 */
public final class BroadcastTaggedSoundAccessorFactory implements Factory<TaggedSoundAccessor> {
  private final Provider<TaggedSoundSource> tagProvider;

  public BroadcastTaggedSoundAccessorFactory(Provider<TaggedSoundSource> tagProvider) {
    this.tagProvider = tagProvider;
  }

  @Override
  public TaggedSoundAccessor get() {
    return provide(tagProvider);
  }

  public static BroadcastTaggedSoundAccessorFactory create(Provider<TaggedSoundSource> tagProvider) {
    return new BroadcastTaggedSoundAccessorFactory(tagProvider);
  }

  public static TaggedSoundAccessor proxyProvide(TaggedSoundSource instance) {
    return Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastRxHelper.provideTaggedSoundAccessor(instance), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TaggedSoundAccessor provide(Provider<TaggedSoundSource> tagProvider) {
    return proxyProvide(tagProvider.get());
  }
}
