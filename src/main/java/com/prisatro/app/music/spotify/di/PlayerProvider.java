/*
 * Dagger factory that returns the SpotifyMusicRepository built by a SpotifyMusicModule. get()
 * passes through providePlayer and two static steps to the module's provide method, and it fails
 * fast if that method returns null.
 */
package com.prisatro.app.music.spotify.di;

import com.prisatro.app.music.domain.SpotifyMusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerProvider implements Factory<SpotifyMusicRepository> {
  /**
   * This module instance is used for every call to get().
   */
  private SpotifyMusicModule module;

  public PlayerProvider(SpotifyMusicModule module) {
    this.module = module;
  }

  @Override
  public SpotifyMusicRepository get() {
    return providePlayer();
  }

  public SpotifyMusicRepository providePlayer() {
    return providePlayerFromModule(module);
  }

  public static SpotifyMusicRepository providePlayerFromModule(SpotifyMusicModule module) {
    return providePlayerChecked(module);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException carrying this message when the module
   * returns null, so callers never receive a null repository.
   */
  public static SpotifyMusicRepository providePlayerChecked(SpotifyMusicModule module) {
    return Preconditions.checkNotNull(
        module.provideSpotifyMusicRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
