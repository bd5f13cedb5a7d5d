/*
 * Dagger module binding SpotifyMusicRepository to a new SpotifyMusicRepositoryImpl, since the
 * provider carries no scope annotation.
 */
package com.prisatro.app.music.spotify.di

import com.prisatro.app.music.domain.SpotifyMusicRepository
import com.prisatro.app.music.spotify.SpotifyMusicRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
class SpotifyMusicModule {

    @Provides
    fun provideSpotifyMusicRepository(): SpotifyMusicRepository = SpotifyMusicRepositoryImpl()
}
