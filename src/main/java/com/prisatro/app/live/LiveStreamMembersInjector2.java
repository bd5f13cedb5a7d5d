/*
 * Static helpers that fill the dependencies of a LiveBroadcastingPanel. Most assign a panel field
 * directly, so those fields must be reachable from this package. The last three call panel methods
 * instead, which may do more than store the value. No method checks for null or for a repeat call,
 * so a later call simply replaces the earlier value.
 */
package com.prisatro.app.live;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameUiEvent;
import com.prisatro.app.live.gift.bi.GiftBiLogger;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.music.domain.SpotifyMusicRepository;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.util.Provider;
import com.prisatro.app.util.input.InputTunnel;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;

import java.util.List;

import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;
import me.tango.audio.SoundAccessor;
import me.tango.audio.TaggedSoundAccessor;

public final class LiveStreamMembersInjector2 {

    static public  void injectMessagingHost(LiveBroadcastingPanel fragment, LiveBottomPanel.MessageInputListener host)
    {
        fragment.messagingHost = host;
    }

    static public void injectStreamSessionHolder(LiveBroadcastingPanel injectee, Provider<LiveStreamSession<?>> sessionHolder) {
        injectee.streamSessionHolder = sessionHolder;
    }

    /**
     * The panel keeps the very Subject instance passed in, so anyone else holding it shares the
     * same game-event stream; the notification subject below works the same way.
     */
    static public void injectMessagesSubject(LiveBroadcastingPanel injectee, io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>> messagesSubject) {
        injectee.messagesSubject = messagesSubject;
    }

    static public void injectNotificationSubject(LiveBroadcastingPanel injectee, io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> notificationSubject) {
        injectee.notificationSubject = notificationSubject;
    }

    static public void injectGiftInteractor(LiveBroadcastingPanel injectee, GiftDrawerRepository giftInteractor) {
        injectee.giftInteractor = giftInteractor;
    }

    static public void injectCollectionsSource(LiveBroadcastingPanel injectee, UserCollectedItemsRepository collectionsSource) {
        injectee.collectionsSource = collectionsSource;
    }

    /**
     * The music repository is stored in the field named musicService.
     */
    static public void injectMusicService(LiveBroadcastingPanel injectee, SpotifyMusicRepository musicRepository) {
        injectee.musicService = musicRepository;
    }

    static public void injectLiveAnimationHost(LiveBroadcastingPanel injectee, LiveAnimationHost animationHost) {
        injectee.liveAnimationHost = animationHost;
    }

    static public void injectAnimationViewModelFactory(LiveBroadcastingPanel injectee, DownloadableAnimationViewModelFactory animationViewModelFactory) {
        injectee.animationViewModelFactory = animationViewModelFactory;
    }

    static public void injectSoundLoader(LiveBroadcastingPanel injectee, TaggedSoundAccessor soundLoader) {
        injectee.soundLoader = soundLoader;
    }

    static public void injectTranslationsViewModelFactory(LiveBroadcastingPanel source, TranslationsViewModelFactory factory) {
        source.translationsViewModelFactory = factory;
    }

    /**
     * The translation config is stored in the field named featureFlags.
     */
    static public void injectFeatureFlags(LiveBroadcastingPanel injectee, LiveMessagingTranslationConfig featureFlags) {
        injectee.featureFlags = featureFlags;
    }

    static public void injectProfileProvider(LiveBroadcastingPanel injectee, ProfileRequestFactory profileProvider) {
        injectee.profileProvider = profileProvider;
    }

    /**
     * A dagger.Lazy delays creating the ViewModelProvider until the panel first calls get() on it.
     */
    static public void injectViewModelProvider(LiveBroadcastingPanel injectee, dagger.Lazy<android.arch.lifecycle.ViewModelProvider> viewModelProvider) {
        injectee.viewModelProvider = viewModelProvider;
    }

    /**
     * The GiftBiLogger argument is written to the field of the same name.
     */
    static public void injectGiftAnimationFactory(LiveBroadcastingPanel injectee, GiftBiLogger giftAnimationFactory) {
        injectee.giftAnimationFactory = giftAnimationFactory;
    }

    /**
     * editText is the panel being injected; the InputTunnel becomes its actionSource.
     */
    static public void injectActionSource(LiveBroadcastingPanel editText, InputTunnel<MessageInput> actionSource) {
        editText.actionSource = actionSource;
    }

    static public void injectConfigManager(LiveBroadcastingPanel injectee, ConfigValuesProvider configManager) {
        injectee.configManager = configManager;
    }

    static public void injectVipService(LiveBroadcastingPanel injectee, VipService2 vipService) {
        injectee.vipService = vipService;
    }

    /**
     * This method and the next two go through the panel's own methods instead of writing fields.
     */
    static public void injectSoundPlayer(LiveBroadcastingPanel injectee, SoundAccessor soundPlayer) {
        injectee.setSoundPlayer(soundPlayer);
    }

    static public void injectGameDirector(LiveBroadcastingPanel injectee, GameDirector director) {
        injectee.setGameDirector(director);
    }

    static public void injectGameEvents(LiveBroadcastingPanel injectee, io.reactivex.Observable<GameUiEvent> gameEvents) {
        injectee.bindGameEvents(gameEvents);
    }
}
