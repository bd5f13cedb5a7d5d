/*
 * Wires dependencies for the comments screen and for the live broadcast recorder activity, plus
 * the fragments and dialogs that activity hosts. A nested builder takes the object to fill through
 * seedInstance and build refuses to proceed without it; the subcomponent it creates then sets that
 * object's fields in its inject method. The recorder subcomponent caches most of its objects
 * through DoubleCheck, so the activity and every fragment injected through it share one video
 * engine, game director, sound player, session holder and set of event streams. Its initialize
 * step must run before inject, because inject reads the provider fields that initialize assigns.
 */
package com.prisatro.app;

import android.media.SoundPool;
import android.view.ViewGroup;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialog;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.social.CommentsFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import me.tango.android.danimations.domain.DownloadableAnimationsRepository;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.tcnn.domain.TcnnRepository;
import me.tango.android.tcnn.presentation.TcnnPresenter_Factory;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import me.tango.android.translations.domain.TranslationsRepository;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;

/**
 * Nested classes are inner, not static, so each subcomponent reaches these app-wide providers
 * through TangoAppComponent.this and belongs to the component instance that created it.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * Paired with the recorder activity to build that activity's video engine.
     */
    private Provider<com.prisatro.call_base.util.DeviceInfo> deviceInfoProvider;
    /**
     * One provider feeds several consumers: CommentsConfig, the live settings repository, the
     * recorder activity and the live controls fragment. Each one reads it with get().
     */
    private Provider<com.prisatro.app.config.ConfigValuesProviderImpl> configValuesProviderImplProvider;
    /**
     * The value from this provider is cast to LiveCreditsService for the activity and to
     * GiftCreditsService for the controls fragment, and it also feeds the TCNN presenter factory.
     * Both casts succeed only if the object it returns implements both interfaces.
     */
    private Provider<com.prisatro.app.credits.service.CreditsServiceImpl> creditsServiceProvider;
    private Provider<com.prisatro.app.profile.vip.service.VipService> vipServiceProvider;
    /**
     * Held as a factory object rather than a Provider and passed unchanged into
     * GameDirectorFactory.create when the recorder graph is initialized.
     */
    private com.prisatro.app.modules.GameSettingsFactory gameSettingsFactory;
    private Provider<com.prisatro.app.live.gift.domain.GiftDrawerRepository> giftDrawerRepositoryProvider;
    private Provider<com.prisatro.app.profile.collections.domain.UserCollectionsRepository> userCollectionsRepositoryProvider;
    private Provider<TcnnRepository> tcnnRepositoryProvider;
    /**
     * Declared without a type argument, so nothing here constrains what get() returns. The
     * recorder injection hands the result on as a plain Object.
     */
    private Provider recorderDependencyProvider;
    private Provider<com.prisatro.app.live.gift.domain.GiftRepository> giftRepositoryProvider;

    /**
     * Subcomponent for the comments fragment. It keeps no state of its own, so every injection
     * builds a fresh CommentsConfig around the app-level config values provider.
     */
    private final class CommentsFragmentSubcomponentImpl
            implements com.prisatro.app.social.CommentsInjectorModule.CommentsFragmentSubcomponent {
        /**
         * Reads nothing from the builder. Everything injected comes from the outer component, so
         * the builder's part is only the check that a fragment was seeded.
         */
        private CommentsFragmentSubcomponentImpl(CommentsFragmentSubcomponentBuilder builder) {}

        /**
         * Builds a new CommentsConfig on each call. The cast narrows the implementation to the
         * ConfigValuesProvider interface that the constructor takes.
         */
        private com.prisatro.app.social.CommentsConfig getCommentsConfig() {
            return new com.prisatro.app.social.CommentsConfig(
                    (com.prisatro.app.config.ConfigValuesProvider) TangoAppComponent.this.configValuesProviderImplProvider.get());
        }

        @Override
        public void inject(CommentsFragment fragment) {
            injectCommentsFragment(fragment);
        }

        /**
         * Installs the app component's dispatching injector as the child injector. Fragments
         * nested inside the comments fragment therefore resolve against app-wide bindings, with no
         * activity-level graph in between.
         */
        private CommentsFragment injectCommentsFragment(CommentsFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, TangoAppComponent.this.getDispatchingSupportFragmentInjector());
            com.prisatro.app.social.CommentsFragment_MembersInjector.injectCommentsConfig(fragment, getCommentsConfig());
            return fragment;
        }
    }

    /**
     * Per-activity graph for the broadcast recorder. The fields below are filled once by
     * initialize. Cached providers give the activity and its child fragments shared instances.
     * Plain factories such as the TCNN presenter and game host/session factories create a new
     * object on each request.
     */
    private final class LiveBroadcastRecorderActivitySubcomponentImpl
            implements com.prisatro.app.live.broadcast.BroadcastRecorderInjectorModule.LiveBroadcastRecorderActivitySubcomponent {
        /**
         * Wraps the seeded activity. Most activity-scoped factories below take this provider and
         * derive their value from the activity, sometimes through a raw cast to another provider
         * type.
         */
        private Provider<LiveBroadcastRecorderActivity> seedInstanceProvider;
        private com.prisatro.call_base.agoro.VideoEngineFactory videoEngineFactory;
        private Provider<com.prisatro.app.live.LiveControlsInjectorModule.LiveControlsFragmentSubcomponent.Builder> liveControlsFragmentSubcomponentBuilderProvider;
        private Provider<me.tango.games.roulette.RouletteInjectorModule.RouletteSubcomponent.Builder> rouletteSubcomponentBuilderProvider;
        private Provider<com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent.Builder> streamNotificationFragmentSubcomponentBuilderProvider;
        private Provider<io.reactivex.Observable<List<LiveEventProvider.Events.Event>>> liveEventsProvider;
        private Provider<com.prisatro.app.util.ValueHolder<ViewGroup>> containerHolderProvider;
        private Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;
        private Provider<com.prisatro.call_base.VideoEngine> videoEngineProvider;
        private Provider<com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent.Builder> giftDrawerFragmentSubcomponentBuilderProvider;
        /**
         * The seeded activity itself, kept so the live controls fragment can receive it directly
         * as its host activity.
         */
        private LiveBroadcastRecorderActivity seedInstance;
        private Provider<com.prisatro.call_base.photobooth.drawer.DrawerInjectorModule.DrawerSubcomponent.Builder> drawerSubcomponentBuilderProvider;
        private Provider<com.prisatro.app.live.broadcast.BroadcastControlsInjectorModule.BroadcastControlsSubcomponent.Builder> broadcastControlsSubcomponentBuilderProvider;
        private Provider<com.prisatro.app.live.broadcast.BroadcastSettingsInjectorModule.BroadcastSettingsSubcomponent.Builder> broadcastSettingsSubcomponentBuilderProvider;
        private Provider<com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent.Builder> broadcastStatsDialogSubcomponentBuilderProvider;
        private Provider<com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent.Builder> beautyFragmentSubcomponentBuilderProvider;
        private com.prisatro.app.live.broadcast.BroadcastGameHostFactory broadcastGameHostFactory;
        private com.prisatro.app.live.broadcast.BroadcastGameSessionFactory broadcastGameSessionFactory;
        private Provider<StartPrivateLiveDialog.Listener> startPrivateLiveListenerProvider;
        private Provider<com.prisatro.app.live.broadcast.BroadcastToolbar.Listener> broadcastToolbarListenerProvider;
        private Provider<io.reactivex.subjects.Subject<com.prisatro.app.live.control.ControlEvent>> controlEventsSubjectProvider;
        private Provider<GameDirector> gameDirectorProvider;
        private Provider<android.arch.lifecycle.ViewModelProvider> broadcastViewModelProvider;
        private Provider<TcnnUiConfig> tcnnUiConfigProvider;
        /**
         * Not wrapped in DoubleCheck.provider, so every get() builds a new presenter. Consumers
         * take it through DoubleCheck.lazy, which creates one presenter per Lazy.
         */
        private TcnnPresenter_Factory tcnnPresenterFactory;
        private Provider<com.prisatro.app.live.LiveViewerPanel.Callbacks> viewerPanelCallbacksProvider;
        /**
         * Cached holder for the current live stream session. The controls fragment and
         * LiveSessionObserver get the same holder, so a session placed in it by one is visible to
         * the other.
         */
        private Provider<com.prisatro.app.util.ValueHolder<LiveStreamSession<?>>> sessionHolderProvider;
        /**
         * The live-events subject and the notifications subject both come from the seeded activity
         * and are cached. Every fragment that publishes to them writes into the activity's own
         * streams.
         */
        private Provider<io.reactivex.subjects.Subject<List<LiveEventProvider.Events.Event>>> liveEventsSubjectProvider;
        private Provider<io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification>> notificationsSubjectProvider;
        private Provider<SoundPool> soundPoolProvider;
        private Provider<me.tango.sounds.SoundPlayer> soundPlayerProvider;
        private Provider<me.tango.sounds.SoundEffects> soundEffectsProvider;
        /**
         * Kept as an uncached factory only so it can be wrapped. The cached provider is what
         * consumers use, so the repository is built once per activity graph.
         */
        private com.prisatro.app.settings.live.LiveSettingsRepository_Factory liveSettingsRepositoryFactory;
        private Provider<com.prisatro.app.settings.live.LiveSettingsRepository> liveSettingsRepositoryProvider;
        private Provider<com.prisatro.app.live.LiveViewerPanel.Controller> viewerPanelControllerProvider;
        private Provider<com.prisatro.app.util.ValueHolder<com.prisatro.app.live.LiveViewerPanel>> viewerPanelHolderProvider;
        private Provider<com.prisatro.app.live.LiveSessionObserver> liveSessionObserverProvider;
        /**
         * The controller, state and events factories all read the single cached game director, so
         * whatever they produce is tied to the same director the activity and controls fragment
         * receive.
         */
        private com.prisatro.app.live.games.GameControllerFactory gameControllerFactory;
        private com.prisatro.app.live.games.GameStateFactory gameStateFactory;
        private com.prisatro.app.live.games.GameEventsFactory gameEventsFactory;
        private Provider<io.reactivex.Observable<StreamNotificationFragment.StreamNotification>> notificationsProvider;
        private Provider<com.prisatro.app.live.broadcast.BroadcastStatsDialog.Host> broadcastStatsHostProvider;

        // Builds the providers of the recorder activity's graph from the seeded activity.
        private void initialize(LiveBroadcastRecorderActivitySubcomponentBuilder builder) {
            // Each builder provider returns a new builder on every get(). Builders hold a seed
            // instance, so sharing one would let a second fragment overwrite the first's seed.
            // Being inner classes, the builders bind their subcomponents to this recorder graph.
            rouletteSubcomponentBuilderProvider = new Provider<me.tango.games.roulette.RouletteInjectorModule.RouletteSubcomponent.Builder>() {
                @Override
                public me.tango.games.roulette.RouletteInjectorModule.RouletteSubcomponent.Builder get() {
                    return new RouletteSubcomponentBuilder();
                }
            };
            drawerSubcomponentBuilderProvider = new Provider<com.prisatro.call_base.photobooth.drawer.DrawerInjectorModule.DrawerSubcomponent.Builder>() {
                @Override
                public com.prisatro.call_base.photobooth.drawer.DrawerInjectorModule.DrawerSubcomponent.Builder get() {
                    return new DrawerSubcomponentBuilder();
                }
            };
            broadcastControlsSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.broadcast.BroadcastControlsInjectorModule.BroadcastControlsSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.broadcast.BroadcastControlsInjectorModule.BroadcastControlsSubcomponent.Builder get() {
                    return new BroadcastControlsSubcomponentBuilder();
                }
            };
            broadcastSettingsSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.broadcast.BroadcastSettingsInjectorModule.BroadcastSettingsSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.broadcast.BroadcastSettingsInjectorModule.BroadcastSettingsSubcomponent.Builder get() {
                    return new BroadcastSettingsSubcomponentBuilder();
                }
            };
            liveControlsFragmentSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.LiveControlsInjectorModule.LiveControlsFragmentSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.LiveControlsInjectorModule.LiveControlsFragmentSubcomponent.Builder get() {
                    return new LiveControlsFragmentSubcomponentBuilder();
                }
            };
            broadcastStatsDialogSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent.Builder get() {
                    return new BroadcastStatsDialogSubcomponentBuilder();
                }
            };
            giftDrawerFragmentSubcomponentBuilderProvider = new Provider<com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent.Builder get() {
                    return new GiftDrawerFragmentSubcomponentBuilder();
                }
            };
            // Same pattern for notifications, and for the beauty fragment below. A new fragment
            // injection always starts from an empty builder.
            streamNotificationFragmentSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent.Builder get() {
                    return new StreamNotificationFragmentSubcomponentBuilder();
                }
            };
            beautyFragmentSubcomponentBuilderProvider = new Provider<com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent.Builder>() {
                @Override
                public com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent.Builder get() {
                    return new BeautyFragmentSubcomponentBuilder();
                }
            };
            // InstanceFactory.create rejects a null activity, so a missing seed fails here before
            // any dependent factory is built.
            seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            // The video engine is built from the activity and the app's device info. The raw cast
            // lets the activity provider stand in for the provider type the engine factory
            // expects.
            videoEngineFactory = com.prisatro.call_base.agoro.VideoEngineFactory.create((Provider) seedInstanceProvider,
                    TangoAppComponent.this.deviceInfoProvider);
            // Caching the engine means the activity and the beauty presenter drive the same engine
            // instance. Without it, each consumer would get a separate engine.
            videoEngineProvider = DoubleCheck.provider(videoEngineFactory);
            broadcastViewModelProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastViewModelProviderFactory.create(seedInstanceProvider));
            tcnnUiConfigProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastTcnnUiConfigFactory.create(seedInstanceProvider));
            // Mixes the activity-scoped TCNN UI config with app-wide repositories and credits.
            // Only the UI config is cached, so every presenter built from this factory shares it.
            tcnnPresenterFactory = TcnnPresenter_Factory.create(tcnnUiConfigProvider, TangoAppComponent.this.tcnnRepositoryProvider,
                    TangoAppComponent.this.giftRepositoryProvider, TangoAppComponent.this.creditsServiceProvider);
            // The sound pool is cached and then fed into the cached sound player, giving one pool
            // per activity graph. The sound effects built later wrap this same player.
            soundPoolProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastSoundPoolFactory.create(seedInstanceProvider));
            soundPlayerProvider = DoubleCheck.provider(
                    com.prisatro.app.live.games.GameSoundPlayerFactory.create(soundPoolProvider, (Provider) seedInstanceProvider));
            // The events stream, container holder and fragment manager are each cached, so the
            // game director, built once from them, keeps the same references for the activity's
            // lifetime.
            liveEventsProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastLiveEventsFactory.create(seedInstanceProvider));
            containerHolderProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastContainerFactory.create(seedInstanceProvider));
            fragmentManagerProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastFragmentManagerFactory.create(seedInstanceProvider));
            // Uncached: each call builds a new host or session. Here they are only handed to the
            // game director factory, whose result is cached.
            broadcastGameHostFactory = com.prisatro.app.live.broadcast.BroadcastGameHostFactory.create(seedInstanceProvider);
            broadcastGameSessionFactory = com.prisatro.app.live.broadcast.BroadcastGameSessionFactory.create(seedInstanceProvider);
            // The control-events subject is shared: the game director publishes or reads through
            // it, and the stream notification fragment receives the same subject.
            controlEventsSubjectProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastControlEventsFactory.create(seedInstanceProvider));
            // The game director is assembled from the activity, its live events, container,
            // fragment manager, game host, app game settings, game session and control events.
            // DoubleCheck keeps one director per recorder graph.
            gameDirectorProvider = DoubleCheck.provider(com.prisatro.app.live.games.GameDirectorFactory.create(
                    (Provider) seedInstanceProvider, liveEventsProvider, containerHolderProvider, fragmentManagerProvider,
                    broadcastGameHostFactory, TangoAppComponent.this.gameSettingsFactory, broadcastGameSessionFactory,
                    controlEventsSubjectProvider));
            gameControllerFactory = com.prisatro.app.live.games.GameControllerFactory.create(gameDirectorProvider);
            gameStateFactory = com.prisatro.app.live.games.GameStateFactory.create(gameDirectorProvider);
            gameEventsFactory = com.prisatro.app.live.games.GameEventsFactory.create(gameDirectorProvider);
            // The seeded activity is reused, through a raw cast, as the private-live listener. The
            // listener is therefore the activity instance itself.
            startPrivateLiveListenerProvider = DoubleCheck.provider((Provider) seedInstanceProvider);
            broadcastToolbarListenerProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastToolbarListenerFactory.create(seedInstanceProvider));
            // The viewer panel callbacks and the session holder are derived from the activity
            // through raw casts and cached. The controls fragment receives these exact instances.
            viewerPanelCallbacksProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastViewerPanelCallbacksFactory.create((Provider) seedInstanceProvider));
            sessionHolderProvider = DoubleCheck.provider(
                    com.prisatro.app.live.LiveStreamSessionHolderFactory.create((Provider) seedInstanceProvider));
            liveEventsSubjectProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastLiveEventsSubjectFactory.create(seedInstanceProvider));
            notificationsSubjectProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastNotificationsSubjectFactory.create(seedInstanceProvider));
            // Assigned separately from the provider so the controls fragment can get the activity
            // without going through a Provider.
            seedInstance = builder.seedInstance;
            // Sound effects wrap the cached sound player, so effects triggered from the gift
            // drawer and from the live controls fragment play through the player the activity
            // holds.
            soundEffectsProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastSoundEffectsFactory.create(soundPlayerProvider));
            liveSettingsRepositoryFactory = com.prisatro.app.settings.live.LiveSettingsRepository_Factory.create(
                    TangoAppComponent.this.configValuesProviderImplProvider);
            liveSettingsRepositoryProvider = DoubleCheck.provider(liveSettingsRepositoryFactory);
            // The panel controller, session holder and panel holder are each cached before
            // LiveSessionObserver is built from them. The observer therefore watches the same
            // holders the fragments use.
            viewerPanelControllerProvider = DoubleCheck.provider(
                    com.prisatro.app.live.LiveViewerPanelControllerFactory.create((Provider) seedInstanceProvider));
            viewerPanelHolderProvider = DoubleCheck.provider(
                    com.prisatro.app.live.LiveViewerPanelHolderFactory.create((Provider) seedInstanceProvider));
            liveSessionObserverProvider = DoubleCheck.provider(com.prisatro.app.live.LiveSessionObserver_Factory.create(
                    viewerPanelControllerProvider, sessionHolderProvider, viewerPanelHolderProvider));
            // The stats host and the notifications observable come from the activity and are
            // cached. The stats dialog and the notification fragment read them.
            broadcastStatsHostProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastStatsHostFactory.create(seedInstanceProvider));
            notificationsProvider = DoubleCheck.provider(
                    com.prisatro.app.live.broadcast.BroadcastNotificationsFactory.create(seedInstanceProvider));
        }

        /**
         * Public entry point; delegates to the private injector, whose return value is not needed
         * here.
         */
        @Override
        public void inject(LiveBroadcastRecorderActivity activity) {
            injectLiveBroadcastRecorderActivity(activity);
        }

        /**
         * The first injection forces creation of the cached video engine, sound player and game
         * director, since get() is called on them here. The view-model provider and TCNN presenter
         * are passed as Lazy and stay unbuilt until the activity first asks for them.
         */
        private LiveBroadcastRecorderActivity injectLiveBroadcastRecorderActivity(LiveBroadcastRecorderActivity activity) {
            // The support fragment injector is this graph's own, so support fragments added to the
            // activity resolve through the recorder bindings. Framework fragments still go through
            // the app-wide injector on the next call.
            com.prisatro.call_base.activity.BaseActivity_MembersInjector.injectSupportFragmentInjector(activity,
                    getDispatchingSupportFragmentInjector());
            com.prisatro.call_base.activity.BaseActivity_MembersInjector.injectFragmentInjector(activity,
                    TangoAppComponent.this.getDispatchingFragmentInjector());
            com.prisatro.app.live.LiveBaseActivity_MembersInjector.injectLiveActivityHelper(activity, getLiveActivityHelper());
            com.prisatro.app.live.LiveBaseActivity_MembersInjector.injectVipService(activity,
                    (com.prisatro.app.profile.vip.service.VipService) TangoAppComponent.this.vipServiceProvider.get());
            com.prisatro.app.live.LiveBaseActivity_MembersInjector.injectCreditsService(activity,
                    (com.prisatro.app.live.credits.LiveCreditsService) TangoAppComponent.this.creditsServiceProvider.get());
            // Feature flags come from a static provide() call, not from a cached provider, so
            // every injection obtains its own value.
            com.prisatro.app.live.LiveBaseActivity_MembersInjector.injectLiveFeatureFlags(activity,
                    com.prisatro.app.modules.live.LiveFeatureFlagsFactory.provide());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectVideoEngine(activity,
                    videoEngineProvider.get());
            // The streaming, stream-events and stream-config services are fetched from the outer
            // component's getters at injection time.
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectStreamingService(activity,
                    TangoAppComponent.this.getStreamingService());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectStreamEventsService(activity,
                    TangoAppComponent.this.getStreamEventsService());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectStreamConfigService(activity,
                    TangoAppComponent.this.getStreamConfigService());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectRecorderDependency(activity,
                    (Object) TangoAppComponent.this.recorderDependencyProvider.get());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectConfigValuesProvider(activity,
                    (com.prisatro.app.config.ConfigValuesProvider) TangoAppComponent.this.configValuesProviderImplProvider.get());
            // Wraps an already cached provider, so the Lazy and the controls fragment's Lazy
            // resolve to the same ViewModelProvider.
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectViewModelProvider(activity,
                    DoubleCheck.lazy(broadcastViewModelProvider));
            // The factory is not cached, so this Lazy creates a presenter on first get() that
            // belongs to the activity alone.
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectTcnnPresenter(activity,
                    DoubleCheck.lazy(tcnnPresenterFactory));
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectSoundPlayer(activity,
                    soundPlayerProvider.get());
            com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity_MembersInjector.injectGameDirector(activity,
                    gameDirectorProvider.get());
            return activity;
        }

        /**
         * Subcomponent for the beauty fragment. It adds nothing of its own: each injection builds
         * a new presenter from the recorder graph's beauty settings, cached video engine and
         * beauty effects.
         */
        private final class BeautyFragmentSubcomponentImpl
                implements com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent {
            private BeautyFragmentSubcomponentImpl(BeautyFragmentSubcomponentBuilder builder) {}

            /**
             * A new presenter on every call. Because the engine comes from the cached provider,
             * beauty changes reach the engine the activity streams with.
             */
            private com.prisatro.app.live.beauty.BeautyPresenter getBeautyPresenter() {
                return new com.prisatro.app.live.beauty.BeautyPresenter(
                        LiveBroadcastRecorderActivitySubcomponentImpl.this.getBeautySettings(),
                        (com.prisatro.call_base.VideoEngine) LiveBroadcastRecorderActivitySubcomponentImpl.this.videoEngineProvider.get(),
                        LiveBroadcastRecorderActivitySubcomponentImpl.this.getBeautyEffects());
            }

            @Override
            public void inject(com.prisatro.app.live.beauty.BeautyFragment fragment) {
                injectBeautyFragment(fragment);
            }

            private com.prisatro.app.live.beauty.BeautyFragment injectBeautyFragment(
                    com.prisatro.app.live.beauty.BeautyFragment fragment) {
                // Children of this fragment resolve through the recorder graph's injector, keeping
                // activity-level bindings in reach.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, LiveBroadcastRecorderActivitySubcomponentImpl.this.getDispatchingSupportFragmentInjector());
                com.prisatro.app.live.beauty.BeautyFragment_MembersInjector.injectPresenter(fragment, getBeautyPresenter());
                return fragment;
            }
        }

        /**
         * Builder enforcing that a fragment is seeded before build. The pattern repeats for each
         * fragment and dialog builder below.
         */
        private final class BeautyFragmentSubcomponentBuilder
                extends com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent.Builder {
            private com.prisatro.app.live.beauty.BeautyFragment seedInstance;

            @Override
            public com.prisatro.app.live.beauty.BeautyInjectorModule.BeautyFragmentSubcomponent build() {
                // Building without a seed throws IllegalStateException naming the fragment class,
                // e.g. "com.prisatro.app.live.beauty.BeautyFragment must be set".
                if (seedInstance == null) {
                    throw new IllegalStateException(com.prisatro.app.live.beauty.BeautyFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new BeautyFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(com.prisatro.app.live.beauty.BeautyFragment fragment) {
                // Preconditions.checkNotNull throws NullPointerException on null, so a null
                // fragment fails here and never reaches the check in build.
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the stream notification fragment. Both of its members come from cached
         * recorder-graph providers, so it listens to the activity's notifications and shares the
         * activity's control-events subject.
         */
        private final class StreamNotificationFragmentSubcomponentImpl
                implements com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent {
            private StreamNotificationFragmentSubcomponentImpl(StreamNotificationFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(StreamNotificationFragment fragment) {
                injectStreamNotificationFragment(fragment);
            }

            private StreamNotificationFragment injectStreamNotificationFragment(StreamNotificationFragment fragment) {
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, LiveBroadcastRecorderActivitySubcomponentImpl.this.getDispatchingSupportFragmentInjector());
                // Raw casts drop the generic types. The values are the activity-derived
                // notifications observable and control-events subject.
                com.prisatro.app.live.notification.StreamNotificationFragment_MembersInjector.injectNotifications(fragment,
                        (io.reactivex.Observable) LiveBroadcastRecorderActivitySubcomponentImpl.this.notificationsProvider.get());
                com.prisatro.app.live.notification.StreamNotificationFragment_MembersInjector.injectControlEvents(fragment,
                        (io.reactivex.subjects.Subject) LiveBroadcastRecorderActivitySubcomponentImpl.this.controlEventsSubjectProvider.get());
                return fragment;
            }
        }

        /**
         * Same seed-then-build contract as the beauty builder, for the stream notification
         * fragment.
         */
        private final class StreamNotificationFragmentSubcomponentBuilder
                extends com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent.Builder {
            private StreamNotificationFragment seedInstance;

            @Override
            public com.prisatro.app.live.notification.StreamNotificationInjectorModule.StreamNotificationFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(StreamNotificationFragment.class.getCanonicalName() + " must be set");
                }
                return new StreamNotificationFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(StreamNotificationFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the gift drawer. It combines app-wide repositories and VIP service with
         * the recorder graph's shared sound effects and a fixed broadcast drawer configuration.
         */
        private final class GiftDrawerFragmentSubcomponentImpl
                implements com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent {
            private GiftDrawerFragmentSubcomponentImpl(GiftDrawerFragmentSubcomponentBuilder builder) {}

            /**
             * Builds a new animation view-model factory each call around the app's downloadable
             * animations repository.
             */
            private DownloadableAnimationViewModelFactory getDownloadableAnimationViewModelFactory() {
                return new DownloadableAnimationViewModelFactory(
                        (DownloadableAnimationsRepository) TangoAppComponent.this.animationsRepositoryProvider.get());
            }

            /**
             * Combines the outer component's gift data source with the gift drawer and gift
             * catalog repositories. Each call builds a new factory.
             */
            private com.prisatro.app.live.gift.presentation.GiftDrawerViewModelFactory getGiftDrawerViewModelFactory() {
                return new com.prisatro.app.live.gift.presentation.GiftDrawerViewModelFactory(
                        TangoAppComponent.this.getGiftDataSource(),
                        (com.prisatro.app.live.gift.domain.GiftDrawerRepository) TangoAppComponent.this.giftDrawerRepositoryProvider.get(),
                        (com.prisatro.app.live.gift.domain.GiftCatalogRepository) TangoAppComponent.this.giftCatalogRepositoryProvider.get());
            }

            @Override
            public void inject(com.prisatro.app.giftdrawer.GiftDrawerFragment fragment) {
                injectGiftDrawerFragment(fragment);
            }

            /**
             * The data source getter is called twice in one injection, once here and once inside
             * the view-model factory. Whether both calls return one object depends on that getter.
             */
            private com.prisatro.app.giftdrawer.GiftDrawerFragment injectGiftDrawerFragment(
                    com.prisatro.app.giftdrawer.GiftDrawerFragment fragment) {
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectGiftDataSource(fragment,
                        TangoAppComponent.this.getGiftDataSource());
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectVipService(fragment,
                        (com.prisatro.app.profile.vip.service.VipService) TangoAppComponent.this.vipServiceProvider.get());
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectAnimationViewModelFactory(fragment,
                        getDownloadableAnimationViewModelFactory());
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectSoundEffects(fragment,
                        (me.tango.sounds.SoundEffects) LiveBroadcastRecorderActivitySubcomponentImpl.this.soundEffectsProvider.get());
                // Drawer config is obtained through a static provide() call specific to
                // broadcasting, not from a provider field.
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectDrawerConfig(fragment,
                        com.prisatro.app.live.broadcast.BroadcastGiftDrawerConfigFactory.provide());
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectViewModelFactory(fragment,
                        getGiftDrawerViewModelFactory());
                com.prisatro.app.giftdrawer.GiftDrawerFragment_MembersInjector.injectCollectionsRepository(fragment,
                        (com.prisatro.app.profile.collections.domain.UserCollectionsRepository) TangoAppComponent.this.userCollectionsRepositoryProvider.get());
                return fragment;
            }
        }

        /**
         * Same seed-then-build contract, for the gift drawer fragment.
         */
        private final class GiftDrawerFragmentSubcomponentBuilder
                extends com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent.Builder {
            private com.prisatro.app.giftdrawer.GiftDrawerFragment seedInstance;

            @Override
            public com.prisatro.app.giftdrawer.GiftDrawerInjectorModule.GiftDrawerFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(com.prisatro.app.giftdrawer.GiftDrawerFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new GiftDrawerFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(com.prisatro.app.giftdrawer.GiftDrawerFragment fragment) {
                seedInstance = Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Subcomponent for the broadcast stats dialog. It receives the activity-derived stats host
         * and a presenter from the recorder graph.
         */
        private final class BroadcastStatsDialogSubcomponentImpl
                implements com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent {
            private BroadcastStatsDialogSubcomponentImpl(BroadcastStatsDialogSubcomponentBuilder builder) {}

            @Override
            public void inject(com.prisatro.app.live.broadcast.BroadcastStatsDialog dialog) {
                injectBroadcastStatsDialog(dialog);
            }

            private com.prisatro.app.live.broadcast.BroadcastStatsDialog injectBroadcastStatsDialog(
                    com.prisatro.app.live.broadcast.BroadcastStatsDialog dialog) {
                // Uses the dialog-fragment members injector, not the plain fragment one, because
                // the dialog's base type differs. The child injector is still the recorder
                // graph's.
                dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(dialog, LiveBroadcastRecorderActivitySubcomponentImpl.this.getDispatchingSupportFragmentInjector());
                com.prisatro.app.live.broadcast.BroadcastStatsDialog_MembersInjector.injectHost(dialog,
                        (com.prisatro.app.live.broadcast.BroadcastStatsDialog.Host) LiveBroadcastRecorderActivitySubcomponentImpl.this.broadcastStatsHostProvider.get());
                // The presenter comes from a recorder-graph getter at injection time, so each
                // dialog injection asks that getter again.
                com.prisatro.app.live.broadcast.BroadcastStatsDialog_MembersInjector.injectPresenter(dialog,
                        LiveBroadcastRecorderActivitySubcomponentImpl.this.getBroadcastStatsPresenter());
                return dialog;
            }
        }

        /**
         * Same seed-then-build contract, for the stats dialog.
         */
        private final class BroadcastStatsDialogSubcomponentBuilder
                extends com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent.Builder {
            private com.prisatro.app.live.broadcast.BroadcastStatsDialog seedInstance;

            @Override
            public com.prisatro.app.live.broadcast.BroadcastStatsInjectorModule.BroadcastStatsDialogSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(com.prisatro.app.live.broadcast.BroadcastStatsDialog.class.getCanonicalName()
                            + " must be set");
                }
                return new BroadcastStatsDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(com.prisatro.app.live.broadcast.BroadcastStatsDialog dialog) {
                seedInstance = Preconditions.checkNotNull(dialog);
            }
        }

        /**
         * Subcomponent for the live controls fragment, the widest consumer here. It receives the
         * recorder graph's shared session holder, event subjects, game director, sound player and
         * effects, view-model provider and session observer, along with app-wide services and
         * repositories.
         */
        private final class LiveControlsFragmentSubcomponentImpl
                implements com.prisatro.app.live.LiveControlsInjectorModule.LiveControlsFragmentSubcomponent {
            private LiveControlsFragmentSubcomponentImpl(LiveControlsFragmentSubcomponentBuilder builder) {}

            /**
             * A separate copy of the gift drawer's helper; each call builds a new factory around
             * the same app repository.
             */
            private DownloadableAnimationViewModelFactory getDownloadableAnimationViewModelFactory() {
                return new DownloadableAnimationViewModelFactory(
                        (DownloadableAnimationsRepository) TangoAppComponent.this.animationsRepositoryProvider.get());
            }

            /**
             * Builds a new translations view-model factory per call around the app's translations
             * repository.
             */
            private TranslationsViewModelFactory getTranslationsViewModelFactory() {
                return new TranslationsViewModelFactory(
                        (TranslationsRepository) TangoAppComponent.this.translationsRepositoryProvider.get());
            }

            @Override
            public void inject(com.prisatro.app.live.LiveControlsFragment fragment) {
                injectLiveControlsFragment(fragment);
            }

            /**
             * Shared and per-injection values are mixed. Cached recorder providers give the same
             * instances the activity sees, while the getters and static provide() calls produce
             * fresh objects for each injection.
             */
            private com.prisatro.app.live.LiveControlsFragment injectLiveControlsFragment(
                    com.prisatro.app.live.LiveControlsFragment fragment) {
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, LiveBroadcastRecorderActivitySubcomponentImpl.this.getDispatchingSupportFragmentInjector());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectViewerPanelCallbacks(fragment,
                        (com.prisatro.app.live.LiveViewerPanel.Callbacks) LiveBroadcastRecorderActivitySubcomponentImpl.this.viewerPanelCallbacksProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectSessionHolder(fragment,
                        (com.prisatro.app.util.ValueHolder) LiveBroadcastRecorderActivitySubcomponentImpl.this.sessionHolderProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectLiveEventsSubject(fragment,
                        (io.reactivex.subjects.Subject) LiveBroadcastRecorderActivitySubcomponentImpl.this.liveEventsSubjectProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectNotificationsSubject(fragment,
                        (io.reactivex.subjects.Subject) LiveBroadcastRecorderActivitySubcomponentImpl.this.notificationsSubjectProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectGiftCatalogRepository(fragment,
                        (com.prisatro.app.live.gift.domain.GiftCatalogRepository) TangoAppComponent.this.giftCatalogRepositoryProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectCollectionsRepository(fragment,
                        (com.prisatro.app.profile.collections.domain.UserCollectionsRepository) TangoAppComponent.this.userCollectionsRepositoryProvider.get());
                // The music player comes from a static provide() call with the app's music player
                // module, evaluated once per injection.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectMusicPlayer(fragment,
                        com.prisatro.app.music.player.di.MusicPlayerFactory.provide(TangoAppComponent.this.musicPlayerModule));
                // Passes the seeded activity itself, so the fragment's host activity is the same
                // object this graph was built for.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectHostActivity(fragment,
                        LiveBroadcastRecorderActivitySubcomponentImpl.this.seedInstance);
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectAnimationViewModelFactory(fragment,
                        getDownloadableAnimationViewModelFactory());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectSoundEffects(fragment,
                        (me.tango.sounds.SoundEffects) LiveBroadcastRecorderActivitySubcomponentImpl.this.soundEffectsProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectTranslationsViewModelFactory(fragment,
                        getTranslationsViewModelFactory());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectLiveSettingsRepository(fragment,
                        (com.prisatro.app.settings.live.LiveSettingsRepository) LiveBroadcastRecorderActivitySubcomponentImpl.this.liveSettingsRepositoryProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectRelationService(fragment,
                        (com.prisatro.call_base.social.relation.RelationService) TangoAppComponent.this.relationServiceProvider.get());
                // Lazy over the cached view-model provider: the fragment resolves it only when
                // used, and then gets the activity's instance.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectViewModelProvider(fragment,
                        DoubleCheck.lazy(LiveBroadcastRecorderActivitySubcomponentImpl.this.broadcastViewModelProvider));
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectCreditsService(fragment,
                        (com.prisatro.app.live.gift.credits.GiftCreditsService) TangoAppComponent.this.creditsServiceProvider.get());
                // The observer was built from the same session holder injected above, so session
                // changes the fragment makes reach it.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectSessionObserver(fragment,
                        (com.prisatro.app.util.session.SessionObserver) LiveBroadcastRecorderActivitySubcomponentImpl.this.liveSessionObserverProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectConfigValuesProvider(fragment,
                        (com.prisatro.app.config.ConfigValuesProvider) TangoAppComponent.this.configValuesProviderImplProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectVipService(fragment,
                        (com.prisatro.app.profile.vip.service.VipService) TangoAppComponent.this.vipServiceProvider.get());
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectSoundPlayer(fragment,
                        (me.tango.sounds.SoundPlayer) LiveBroadcastRecorderActivitySubcomponentImpl.this.soundPlayerProvider.get());
                // The same director instance the activity received, so game actions started from
                // the controls fragment act on the activity's running game state.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectGameDirector(fragment,
                        (GameDirector) LiveBroadcastRecorderActivitySubcomponentImpl.this.gameDirectorProvider.get());
                // The stream-events observable comes from a recorder-graph getter called at
                // injection time; the raw cast drops its element type.
                com.prisatro.app.live.LiveControlsFragment_MembersInjector.injectStreamEvents(fragment,
                        (io.reactivex.Observable) LiveBroadcastRecorderActivitySubcomponentImpl.this.getStreamEventsObservable());
                return fragment;
            }
        }
    }
}
