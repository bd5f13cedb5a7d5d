/*
 * Assigns LiveMessagingPanel's dependencies one field per static method: a Provider of the live
 * stream session, the text submit listener, the translation view model factory and config, the
 * collected items and music repositories, and the message input tunnel. No argument is checked, so
 * a null is stored as is and surfaces only when the panel uses that field.
 */
package com.prisatro.app.live;

import com.prisatro.app.music.domain.SpotifyMusicRepository;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.input.InputTunnel;

import me.tango.android.translations.presentation.TranslationsViewModelFactory;

/**
 * Static field-injection helpers for LiveMessagingPanel. Each one writes a single field directly,
 * so those fields must stay non-private and keep these names and types.
 */
public final class LiveStreamMembersInjector {
    /**
     * The session is stored as a Provider with a wildcard type, so the panel reads it through
     * get() without knowing the session's type parameter.
     */
    public static void injectLiveStreamSession(com.prisatro.app.live.LiveMessagingPanel instance,
                                               Provider<com.prisatro.app.live.LiveStreamSession<?>> liveStreamSession) {
        instance.liveStreamSession = liveStreamSession;
    }

    /**
     * The listener is stored in the panel's field named host.
     */
    public static void injectLiveBroadcastComponent(com.prisatro.app.live.LiveMessagingPanel instance,
                                                    LiveBottomPanel.TextSubmitListener host) {
        instance.host = host;
    }

    public static void injectTranslationsViewModelFactory(com.prisatro.app.live.LiveMessagingPanel instance,
                                                          TranslationsViewModelFactory translationsViewModelFactory) {
        instance.translationsViewModelFactory = translationsViewModelFactory;
    }

    public static void injectLiveMessagingTranslationConfig(com.prisatro.app.live.LiveMessagingPanel instance,
                                                            LiveMessagingTranslationConfig liveMessagingTranslationConfig) {
        instance.liveMessagingTranslationConfig = liveMessagingTranslationConfig;
    }

    public static void injectCollectionsHelper(com.prisatro.app.live.LiveMessagingPanel instance,
                                               UserCollectedItemsRepository userCollectedItemsRepository) {
        instance.userCollectedItemsRepository = userCollectedItemsRepository;
    }

    public static void injectMusicPlayerController(com.prisatro.app.live.LiveMessagingPanel instance,
                                                   SpotifyMusicRepository spotifyMusicRepository) {
        instance.spotifyMusicRepository = spotifyMusicRepository;
    }

    /**
     * The tunnel is typed to MessageInput; the panel field must accept this exact generic type.
     */
    public static void injectInputTunnel(com.prisatro.app.live.LiveMessagingPanel instance,
                                         InputTunnel<com.prisatro.app.live.MessageInput> inputTunnel) {
        instance.inputTunnel = inputTunnel;
    }
}
