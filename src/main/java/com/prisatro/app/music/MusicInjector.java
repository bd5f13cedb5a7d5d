/*
 * Static setters that assign the result listener and the SpotifyMusicRepository directly onto a
 * PickMusicForLiveGiftFragment's fields, in any order and without null checks.
 */
package com.prisatro.app.music;

import com.prisatro.app.music.domain.SpotifyMusicRepository;

public final class MusicInjector {
    public static void injectListener(PickMusicForLiveGiftFragment fragment, PickMusicForLiveGiftFragment.PickMusicResultListener listener) {
        fragment.listener = listener;
    }

    public static void injectPlayer(PickMusicForLiveGiftFragment fragment, SpotifyMusicRepository spotifyMusicRepository) {
        fragment.spotifyMusicRepository = spotifyMusicRepository;
    }
}
