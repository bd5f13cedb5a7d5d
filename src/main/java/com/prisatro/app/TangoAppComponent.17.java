package com.prisatro.app;

import android.media.SoundPool;
import android.view.ViewGroup;
import com.prisatro.app.analytics2.FirebaseBiLogger;
import com.prisatro.app.config.ConfigValuesProviderImpl;
import com.prisatro.app.core.AppConfig;
import com.prisatro.app.gifts.GiftFragment;
import com.prisatro.app.gifts.GiftInjector;
import com.prisatro.app.gifts.GiftMembers;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveEventHolder;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.LivePlayerInjector;
import com.prisatro.app.live.LivePlayerListenerFactory;
import com.prisatro.app.live.LivePlayerPanelFactory;
import com.prisatro.app.live.LivePlayerSessionFactory;
import com.prisatro.app.live.LivePresenterFactory;
import com.prisatro.app.live.LiveStreamInjectorBase;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.broadcast.BroadcastAnalyticsProvider;
import com.prisatro.app.live.broadcast.BroadcastEventBusProvider;
import com.prisatro.app.live.broadcast.BroadcastEventTracker;
import com.prisatro.app.live.broadcast.BroadcastEventsProvider;
import com.prisatro.app.live.broadcast.BroadcastEventsSubjectProvider;
import com.prisatro.app.live.broadcast.BroadcastFragmentManagerProvider;
import com.prisatro.app.live.broadcast.BroadcastLifecycleProvider;
import com.prisatro.app.live.broadcast.BroadcastMessageInputListenerProvider;
import com.prisatro.app.live.broadcast.BroadcastPlayerProvider;
import com.prisatro.app.live.broadcast.BroadcastSessionTracker;
import com.prisatro.app.live.broadcast.BroadcastSoundPoolProvider;
import com.prisatro.app.live.broadcast.BroadcastTcnnConfigProvider;
import com.prisatro.app.live.broadcast.BroadcastViewGroupProvider;
import com.prisatro.app.live.broadcast.EnterPrivateSessionForFeeDialog;
import com.prisatro.app.live.broadcast.LiveBroadcastModule;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityInjector;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerStreamNotificationFactory;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerStreamNotificationObservableFactory;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerSubcomponent;
import com.prisatro.app.live.broadcast.PrivateSessionWatcherModule;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.games.GameDirectorFactory;
import com.prisatro.app.live.games.RouletteGameProvider;
import com.prisatro.app.live.games.RouletteTableProvider;
import com.prisatro.app.live.games.RouletteWheelProvider;
import com.prisatro.app.live.games.SoundPlayerProvider;
import com.prisatro.app.live.gift.domain.GiftRepository;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.live.notification.StreamNotificationFragmentComponents;
import com.prisatro.app.live.notification.StreamNotificationFragmentMembersInjector;
import com.prisatro.app.live.session.LiveSessionEvent;
import com.prisatro.app.music.MusicInjector;
import com.prisatro.app.music.MusicMembers;
import com.prisatro.app.music.PickMusicForLiveGiftFragment;
import com.prisatro.app.music.spotify.di.PlayerProvider;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivityModule;
import com.prisatro.app.social.discover.DiscoverFollowingInjector;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.translations.config.ServiceFactory;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.FragmentInjectorBinder;
import com.prisatro.call_base.activity.FragmentInjectorUtils;
import java.util.List;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityComponent;
import me.tango.android.danimations.presentation.DownloadableAnimationViewModelFactory;
import me.tango.android.tcnn.domain.TcnnRepository;
import me.tango.android.tcnn.presentation.TcnnPresenter_Factory;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import me.tango.games.roulette.RouletteComponentHolder;
import me.tango.games.roulette.RouletteGameContract;

/**
 * Application-level graph. The nested classes reach its app-wide providers through
 * TangoAppComponent.this, so they can only exist inside an instance of this class.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

    /**
     * Supplies ConfigValuesProviderImpl, whatever the field name says. The broadcast player graph
     * builds its translation ServiceFactory from it.
     */
    private javax.a.a_2<ConfigValuesProviderImpl> contactsProvider;
    /**
     * Supplies FirebaseBiLogger. It is the last argument to TcnnPresenter_Factory.create in the
     * broadcast player graph.
     */
    private javax.a.a_2<FirebaseBiLogger> appConfigProvider;
    /**
     * Passed straight into GameDirectorFactory.create. It must be assigned before any broadcast
     * player graph runs initProviders, or the director factory receives null.
     */
    private AppConfig appConfig;
    /**
     * Read by initProviders when it creates the TcnnPresenter_Factory, so it has the same
     * set-before-use rule as appConfig.
     */
    private javax.a.a_2<TcnnRepository> tcnnRepositoryProvider;
    private javax.a.a_2<GiftRepository> giftRepositoryProvider;

    /**
     * Injects DiscoverFollowingActivity. The builder argument is not kept; the object injected is
     * whatever aT receives.
     */
    private final class DiscoverFollowingActivityMembersInjector implements DiscoverFollowingActivityModule.DiscoverFollowingActivitySubcomponent {
        @Override
        public void aT(Object instance) {
            injectActivity((DiscoverFollowingActivity) instance);
        }

        private DiscoverFollowingActivityMembersInjector(DiscoverFollowingSubcomponentBuilder builder) {}

        public void injectActivity(DiscoverFollowingActivity instance) {
            injectDiscoverFollowingActivity(instance);
        }

        /**
         * Sets both fragment injectors first, then the favorites and discovery members. It returns
         * the same instance it was given.
         */
        private DiscoverFollowingActivity injectDiscoverFollowingActivity(DiscoverFollowingActivity instance) {
            FragmentInjectorUtils.setSupportFragmentInjector(
                instance,
                TangoAppComponent.this.supportFragmentInjector());
            FragmentInjectorUtils.setFragmentInjector(
                instance,
                TangoAppComponent.this.fragmentInjector());
            FavoritesInjector.injectFriends(
                instance,
                TangoAppComponent.this.feedAdapterProvider.get());
            FavoritesInjector.injectContactManager(
                instance,
                TangoAppComponent.this.socialDataProvider.get());
            DiscoverFollowingInjector.injectDiscoveryService(
                instance,
                TangoAppComponent.this.discoveryService());
            return instance;
        }
    }

    /**
     * Set-then-build builder. aU (or setActivity) must run before TY, otherwise TY throws.
     */
    private final class AccountDeletionActivityBuilder extends AccountDeletionActivityComponent.Builder.ComponentBuilder {
        private AccountDeletionActivity accountDeletionActivity;

        @Override
        public b.a.b_2 TY() {
            return buildAccountDeletionSubcomponent();
        }

        @Override
        public void aU(Object instance) {
            setActivity((AccountDeletionActivity) instance);
        }

        public AccountDeletionActivityComponent.Builder buildAccountDeletionSubcomponent() {
            // Building without an activity fails with IllegalStateException, and the message names
            // the activity class.
            if (accountDeletionActivity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionComponentImpl(this);
        }

        public void setActivity(AccountDeletionActivity activity) {
            this.accountDeletionActivity = b.b.g.checkNotNull(activity);
        }
    }

    /**
     * Graph for one LiveBroadcastPlayerActivity. Almost every provider built in initProviders
     * derives from the seeded activity, so an instance serves only the activity it was seeded
     * with.
     */
    private final class LiveBroadcastPlayerComponent implements LiveBroadcastPlayerSubcomponent.Builder {
        private javax.a.a_2<LiveBroadcastPlayerActivity> broadcastActivityProvider;
        /**
         * The same object as the seed behind broadcastActivityProvider. It is assigned partway
         * through initProviders, so nothing above that assignment can read it.
         */
        private LiveBroadcastPlayerActivity activity;
        private javax.a.a_2<LiveEventHolder.LiveEventHolderCallback.HolderCallbackBase> liveFragmentProviderForBroadcast;
        private javax.a.a_2<PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder> broadcastViewProvider;
        private javax.a.a_2<LiveStreamInjectorBase.Builder.BuilderImpl> liveScreenProvider;
        private javax.a.a_2<LiveBroadcastModule.LiveBroadcastSubcomponent.LiveBroadcastSubcomponentBuilder> broadcastFragmentProvider;
        private javax.a.a_2<RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder> rouletteModuleProvider;
        private javax.a.a_2<StreamNotificationFragmentComponents.Component.Builder> streamNotificationProvider;
        private javax.a.a_2<MusicMembers.MusicMembersInjector.MusicMembersBuilder> musicFragmentProvider;
        private javax.a.a_2<io.a.n<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsListProvider;
        private javax.a.a_2<Provider<ViewGroup>> viewGroupHolderProvider;
        private javax.a.a_2<android.support.v4.app.k> activityProviderFragment;
        private BroadcastSessionTracker broadcastSessionTracker;
        private BroadcastEventTracker broadcastEventTracker;
        private javax.a.a_2<GiftMembers.GiftMembersInjector.GiftMembersBuilder> navigationFragmentProvider;
        private javax.a.a_2<io.a.k.d_2<LiveSessionEvent>> liveChatSubjectProvider;
        private javax.a.a_2<GameDirector> gameDirectorProvider;
        private javax.a.a_2<android.arch.lifecycle.u> lifecycleProvider;
        private javax.a.a_2<TcnnUiConfig> tcnnConfigProvider;
        /**
         * Kept as a factory rather than a plain provider field. The activity receives it through
         * b.b.b_2.aO at injection time.
         */
        private TcnnPresenter_Factory tcnnPresenterFactory;
        private javax.a.a_2<LiveBottomPanel.MessageInputListener> liveBottomPanelProvider;
        private javax.a.a_2<Provider<LiveStreamSession<?>>> liveStreamSessionProvider;
        private javax.a.a_2<io.a.k.d_2<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsSubjectProvider;
        private javax.a.a_2<io.a.k.d_2<StreamNotificationFragment.StreamNotification>> notificationSubjectProvider;
        private javax.a.a_2<SoundPool> soundPoolProvider;
        private RouletteGameProvider gamesModule;

        /**
         * Builds the private-session watcher graph for EnterPrivateSessionForFeeDialog. It follows
         * the same set-then-build rule as the other builders here.
         */
        private final class BroadcastFragmentSubcomponentBuilder extends PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder {
            private EnterPrivateSessionForFeeDialog broadcastFragment;

            @Override
            public b.a.b_2 TY() {
                return buildBroadcastFragmentSubcomponent();
            }

            @Override
            public void aU(Object instance) {
                setBroadcastFragment((EnterPrivateSessionForFeeDialog) instance);
            }

            public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent buildBroadcastFragmentSubcomponent() {
                // TY without a prior aU/setBroadcastFragment ends here with IllegalStateException.
                if (broadcastFragment == null) {
                    throw new IllegalStateException(EnterPrivateSessionForFeeDialog.class.getCanonicalName()
                            + " must be set");
                }
                return new PrivateSessionWatcherSubcomponentImpl(this);
            }

            public void setBroadcastFragment(EnterPrivateSessionForFeeDialog fragment) {
                this.broadcastFragment = b.b.g.checkNotNull(fragment);
            }
        }

        /**
         * Derives the game from the director on every call instead of caching it. It reflects
         * whatever gameDirectorProvider returns at that moment.
         */
        private RouletteGameContract.Game getRouletteGame() {
            return RouletteGameProvider.provideRouletteGameFromDirector(gameDirectorProvider.get());
        }

        // Wires the providers of the live broadcast player graph, seeded with the builder's activity.
        private void initProviders(LiveBroadcastPlayerSubcomponentBuilder builder) {
            // Each of these holders returns a new builder on every get(), so two fragments never
            // share a half-filled builder.
            this.liveFragmentProviderForBroadcast = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newLiveFragmentSubcomponentBuilder();
                }

                public LiveEventHolder.LiveEventHolderCallback.HolderCallbackBase newLiveFragmentSubcomponentBuilder() {
                    return new LiveFragmentSubcomponentBuilder();
                }
            };
            this.broadcastViewProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newBroadcastFragmentSubcomponentBuilder();
                }

                public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder newBroadcastFragmentSubcomponentBuilder() {
                    return new LiveBroadcastPlayerComponent.BroadcastFragmentSubcomponentBuilder();
                }
            };
            this.liveScreenProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newLiveScreenSubcomponentBuilder();
                }

                public LiveStreamInjectorBase.Builder.BuilderImpl newLiveScreenSubcomponentBuilder() {
                    return new LiveScreenSubcomponentBuilder();
                }
            };
            this.broadcastFragmentProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newLiveBroadcastSubcomponentBuilder();
                }

                public LiveBroadcastModule.LiveBroadcastSubcomponent.LiveBroadcastSubcomponentBuilder newLiveBroadcastSubcomponentBuilder() {
                    return new BroadcastFragmentSubcomponentBuilder2();
                }
            };
            this.rouletteModuleProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newRouletteModuleBuilder();
                }

                public RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder newRouletteModuleBuilder() {
                    return new RouletteModuleBuilder();
                }
            };
            this.streamNotificationProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newStreamNotificationFragmentBuilder();
                }

                public StreamNotificationFragmentComponents.Component.Builder newStreamNotificationFragmentBuilder() {
                    return new StreamNotificationFragmentBuilder();
                }
            };
            this.navigationFragmentProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newAnimationFragmentBuilder();
                }

                public GiftMembers.GiftMembersInjector.GiftMembersBuilder newAnimationFragmentBuilder() {
                    return new AnimationFragmentBuilder();
                }
            };
            this.musicFragmentProvider = new javax.a.a_2() {
                @Override
                public Object get() {
                    return newMusicFragmentBuilder();
                }

                public MusicMembers.MusicMembersInjector.MusicMembersBuilder newMusicFragmentBuilder() {
                    return new MusicFragmentBuilder();
                }
            };
            // Everything below is derived from this seed. Keep the order: a field read before its
            // assignment is still null, and that null is what gets captured by the factory.
            this.broadcastActivityProvider = b.b.d_2.bB(builder.seedActivity);
            this.liveEventsListProvider = b.b.b_2.aN(BroadcastEventsProvider.create(broadcastActivityProvider));
            this.viewGroupHolderProvider = b.b.b_2.aN(BroadcastViewGroupProvider.create(broadcastActivityProvider));
            this.activityProviderFragment = b.b.b_2.aN(BroadcastFragmentManagerProvider.create(broadcastActivityProvider));
            this.broadcastSessionTracker = BroadcastSessionTracker.create(broadcastActivityProvider);
            this.broadcastEventTracker = BroadcastEventTracker.create(broadcastActivityProvider);
            this.liveChatSubjectProvider = b.b.b_2.aN(BroadcastPlayerProvider.create(broadcastActivityProvider));
            // Needs the event list, view group, fragment manager, both trackers and the chat
            // subject assigned above, plus the outer appConfig.
            this.gameDirectorProvider = b.b.b_2.aN(GameDirectorFactory.create((javax.a.a_2) broadcastActivityProvider,
                    liveEventsListProvider, viewGroupHolderProvider, activityProviderFragment, broadcastSessionTracker,
                    TangoAppComponent.this.appConfig, broadcastEventTracker, liveChatSubjectProvider));
            this.lifecycleProvider = b.b.b_2.aN(BroadcastLifecycleProvider.create(broadcastActivityProvider));
            this.tcnnConfigProvider = b.b.b_2.aN(BroadcastTcnnConfigProvider.create(broadcastActivityProvider));
            // Depends on tcnnConfigProvider from the line above and on three providers of the
            // outer component.
            this.tcnnPresenterFactory = TcnnPresenter_Factory.create(tcnnConfigProvider, TangoAppComponent.this.tcnnRepositoryProvider, TangoAppComponent.this.giftRepositoryProvider, TangoAppComponent.this.appConfigProvider);
            this.liveBottomPanelProvider = b.b.b_2.aN(BroadcastMessageInputListenerProvider.create(broadcastActivityProvider));
            // Assigned only here, after the providers that depend on the seed have already been
            // created.
            this.activity = builder.seedActivity;
            this.liveStreamSessionProvider = b.b.b_2.aN(LivePlayerSessionFactory.create((javax.a.a_2) broadcastActivityProvider));
            this.liveEventsSubjectProvider = b.b.b_2.aN(BroadcastEventsSubjectProvider.create(broadcastActivityProvider));
            this.notificationSubjectProvider = b.b.b_2.aN(LiveBroadcastPlayerStreamNotificationFactory.create(broadcastActivityProvider));
            // The sound pool must exist before soundPlayerProvider, which in turn must exist
            // before analyticsEventProvider.
            this.soundPoolProvider = b.b.b_2.aN(BroadcastSoundPoolProvider.create(broadcastActivityProvider));
            this.soundPlayerProvider = b.b.b_2.aN(SoundPlayerProvider.create(soundPoolProvider, (javax.a.a_2) broadcastActivityProvider));
            this.analyticsEventProvider = b.b.b_2.aN(BroadcastAnalyticsProvider.create(soundPlayerProvider));
            // The factory is kept and also wrapped on the next line, so it has to be assigned
            // first.
            this.translationConfigProvider = ServiceFactory.create(TangoAppComponent.this.contactsProvider);
            this.translationServiceProvider = b.b.b_2.aN(translationConfigProvider);
            this.liveBottomPanelListenerProvider = b.b.b_2.aN(LivePlayerListenerFactory.create((javax.a.a_2) broadcastActivityProvider));
            this.liveBottomPanelHolderProvider = b.b.b_2.aN(LivePlayerPanelFactory.create((javax.a.a_2) broadcastActivityProvider));
            // Combines the listener and panel providers from the two lines above with
            // liveStreamSessionProvider, all of which must already be set.
            this.livePresenterProvider = b.b.b_2.aN(LivePresenterFactory.create(liveBottomPanelListenerProvider, liveStreamSessionProvider, liveBottomPanelHolderProvider));
            // The three roulette providers all read gameDirectorProvider, so they must stay below
            // its assignment.
            this.gamesModule = RouletteGameProvider.create(gameDirectorProvider);
            this.gamesSettingsModule = RouletteTableProvider.create(gameDirectorProvider);
            this.gamesProviderModule = RouletteWheelProvider.create(gameDirectorProvider);
            this.notificationObservableProvider = b.b.b_2.aN(LiveBroadcastPlayerStreamNotificationObservableFactory.create(broadcastActivityProvider));
            // Built over the activity provider itself, with no factory in between.
            this.pickMusicListenerProvider = b.b.b_2.aN((javax.a.a_2) broadcastActivityProvider);
        }

        public void injectPlayerActivity(LiveBroadcastPlayerActivity instance) {
            injectLiveBroadcastPlayerActivity(instance);
        }

        /**
         * Fills the activity's members in this order and returns the same instance.
         * gameDirectorProvider is read twice, once for injectGameDirector and once for
         * bindGameDirector.
         */
        private LiveBroadcastPlayerActivity injectLiveBroadcastPlayerActivity(LiveBroadcastPlayerActivity instance) {
            // Uses this graph's support fragment injector. The plain fragment injector on the next
            // call comes from the outer component.
            FragmentInjectorBinder.injectSupportFragmentInjector(
                instance,
                playerSupportFragmentInjector());
            FragmentInjectorBinder.injectFragmentInjector(
                instance,
                TangoAppComponent.this.fragmentInjector());
            LivePlayerInjector.injectContactService(
                instance,
                TangoAppComponent.this.contactService());
            LivePlayerInjector.injectDiscoveryService(
                instance,
                TangoAppComponent.this.discoveryService());
            LivePlayerInjector.injectSocialSettings(
                instance,
                TangoAppComponent.this.socialDataProvider.get());
            LivePlayerInjector.injectSocialService(
                instance,
                TangoAppComponent.this.feedAdapterProvider.get());
            LivePlayerInjector.injectCallConfig(
                instance,
                TangoAppComponent.this.callAppProvider.get());
            LivePlayerInjector.injectVipService(
                instance,
                TangoAppComponent.this.vipServiceProvider2.get());
            LiveBroadcastPlayerActivityInjector.injectContactResolver(
                instance,
                TangoAppComponent.this.socialDataProvider.get());
            LiveBroadcastPlayerActivityInjector.injectProfileService(
                instance,
                TangoAppComponent.this.profileService());
            LiveBroadcastPlayerActivityInjector.injectRelationService(
                instance,
                TangoAppComponent.this.relationService());
            LiveBroadcastPlayerActivityInjector.injectUtilHelper(
                instance,
                TangoAppComponent.this.utilProvider.get());
            LiveBroadcastPlayerActivityInjector.injectContactHelpService(
                instance,
                TangoAppComponent.this.contactHelpService());
            LiveBroadcastPlayerActivityInjector.injectGiftService(
                instance,
                TangoAppComponent.this.giftService());
            LiveBroadcastPlayerActivityInjector.injectSettingsStore(
                instance,
                TangoAppComponent.this.giftCatalogProvider.get());
            // Calls createLiveManager afresh on each injection.
            LiveBroadcastPlayerActivityInjector.injectLiveSessionController(
                instance,
                createLiveManager());
            LiveBroadcastPlayerActivityInjector.injectGameDirector(
                instance,
                gameDirectorProvider.get());
            LiveBroadcastPlayerActivityInjector.injectCollectionsManager(
                instance,
                TangoAppComponent.this.collectionsProvider.get());
            LiveBroadcastPlayerActivityInjector.injectGiftDrawerRepository(
                instance,
                TangoAppComponent.this.giftDomainProvider.get());
            LiveBroadcastPlayerActivityInjector.injectLifecycle(
                instance,
                b.b.b_2.aO(lifecycleProvider));
            // A separate createGiftPresenter call from the one the gift fragment makes in
            // AnimationFragmentInjector.
            LiveBroadcastPlayerActivityInjector.injectGiftPresenter(
                instance,
                createGiftPresenter());
            LiveBroadcastPlayerActivityInjector.injectTcnnPresenter(
                instance,
                b.b.b_2.aO(tcnnPresenterFactory));
            LiveBroadcastPlayerActivityInjector.bindGameDirector(
                instance,
                gameDirectorProvider.get());
            return instance;
        }

        /**
         * Injects PickMusicForLiveGiftFragment. The builder argument is not kept; the target is
         * whatever aT receives.
         */
        private final class MusicFragmentInjector implements MusicMembers.MusicMembersInjector {
            @Override
            public void aT(Object instance) {
                // Casts the incoming Object, so a wrong type throws ClassCastException.
                injectMusicFragment((PickMusicForLiveGiftFragment) instance);
            }

            private MusicFragmentInjector(MusicFragmentBuilder builder) {}

            public void injectMusicFragment(PickMusicForLiveGiftFragment instance) {
                injectPickMusicForLiveGiftFragment(instance);
            }

            private PickMusicForLiveGiftFragment injectPickMusicForLiveGiftFragment(PickMusicForLiveGiftFragment instance) {
                // Uses the player graph's support fragment injector rather than the outer
                // component's.
                b.a.a.g.a(
                    instance,
                    LiveBroadcastPlayerComponent.this.playerSupportFragmentInjector());
                MusicInjector.injectListener(
                    instance,
                    LiveBroadcastPlayerComponent.this.pickMusicListenerProvider.get());
                // The music player comes from the outer musicComponent through
                // PlayerProvider.providePlayerChecked.
                MusicInjector.injectPlayer(
                    instance,
                    PlayerProvider.providePlayerChecked(TangoAppComponent.this.musicComponent));
                return instance;
            }
        }

        /**
         * aU (or setMusicFragment) must run before TY, or TY throws.
         */
        private final class MusicFragmentBuilder extends MusicMembers.MusicMembersInjector.MusicMembersBuilder {
            private PickMusicForLiveGiftFragment pickMusicFragment;

            @Override
            public b.a.b_2 TY() {
                return buildMusicFragmentInjector();
            }

            @Override
            public void aU(Object instance) {
                setMusicFragment((PickMusicForLiveGiftFragment) instance);
            }

            public MusicMembers.MusicMembersInjector buildMusicFragmentInjector() {
                // Building without a fragment fails with IllegalStateException naming
                // PickMusicForLiveGiftFragment.
                if (pickMusicFragment == null) {
                    throw new IllegalStateException(PickMusicForLiveGiftFragment.class.getCanonicalName() + " must be set");
                }
                return new MusicFragmentInjector(this);
            }

            public void setMusicFragment(PickMusicForLiveGiftFragment fragment) {
                this.pickMusicFragment = b.b.g.checkNotNull(fragment);
            }
        }

        /**
         * Injects GiftFragment. The builder argument is not kept; the target is whatever aT
         * receives.
         */
        private final class AnimationFragmentInjector implements GiftMembers.GiftMembersInjector {
            @Override
            public void aT(Object instance) {
                injectGift((GiftFragment) instance);
            }

            private AnimationFragmentInjector(AnimationFragmentBuilder builder) {}

            /**
             * Returns a new factory on every call, built over the outer animations repository
             * provider.
             */
            private DownloadableAnimationViewModelFactory createViewModelFactory() {
                return new DownloadableAnimationViewModelFactory(TangoAppComponent.this.animationsRepositoryProvider.get());
            }

            public void injectGift(GiftFragment instance) {
                injectGiftFragment(instance);
            }

            private GiftFragment injectGiftFragment(GiftFragment instance) {
                GiftInjector.injectService(
                    instance,
                    TangoAppComponent.this.giftService());
                GiftInjector.injectVipService(
                    instance,
                    TangoAppComponent.this.vipServiceProvider2.get());
                GiftInjector.injectAnimationFactory(
                    instance,
                    createViewModelFactory());
                // analyticsEventProvider is derived from soundPlayerProvider in initProviders.
                GiftInjector.injectTangoService(
                    instance,
                    LiveBroadcastPlayerComponent.this.analyticsEventProvider.get());
                // The event bus comes from a static call on BroadcastEventBusProvider, not from a
                // field of this graph.
                GiftInjector.injectEventBus(
                    instance,
                    BroadcastEventBusProvider.provideEventBus());
                // Makes its own createGiftPresenter call, separate from the activity's.
                GiftInjector.injectLivePresenter(
                    instance,
                    LiveBroadcastPlayerComponent.this.createGiftPresenter());
                GiftInjector.injectCollections(
                    instance,
                    TangoAppComponent.this.collectionsProvider.get());
                return instance;
            }
        }

        /**
         * aU (or setGiftFragment) must run before TY, or TY throws.
         */
        private final class AnimationFragmentBuilder extends GiftMembers.GiftMembersInjector.GiftMembersBuilder {
            private GiftFragment giftFragment;

            @Override
            public b.a.b_2 TY() {
                return buildAnimationFragmentInjector();
            }

            @Override
            public void aU(Object instance) {
                setGiftFragment((GiftFragment) instance);
            }

            public GiftMembers.GiftMembersInjector buildAnimationFragmentInjector() {
                // Building without a fragment fails with IllegalStateException naming
                // GiftFragment.
                if (giftFragment == null) {
                    throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
                }
                return new AnimationFragmentInjector(this);
            }

            public void setGiftFragment(GiftFragment fragment) {
                this.giftFragment = b.b.g.checkNotNull(fragment);
            }
        }

        /**
         * Injects StreamNotificationFragment. The builder argument is not kept; the target is
         * whatever aT receives.
         */
        private final class StreamNotificationFragmentInjector implements StreamNotificationFragmentComponents.Component {
            @Override
            public void aT(Object instance) {
                injectNotification((StreamNotificationFragment) instance);
            }

            private StreamNotificationFragmentInjector(StreamNotificationFragmentBuilder builder) {}

            public void injectNotification(StreamNotificationFragment instance) {
                injectStreamNotificationFragment(instance);
            }

            /**
             * Notifications arrive from notificationObservableProvider. Dispatches go to
             * liveChatSubjectProvider, the same provider GameDirectorFactory receives.
             */
            private StreamNotificationFragment injectStreamNotificationFragment(StreamNotificationFragment instance) {
                b.a.a.g.a(
                    instance,
                    LiveBroadcastPlayerComponent.this.playerSupportFragmentInjector());
                StreamNotificationFragmentMembersInjector.setStreamNotifications(
                    instance,
                    LiveBroadcastPlayerComponent.this.notificationObservableProvider.get());
                StreamNotificationFragmentMembersInjector.setStreamDispatcher(
                    instance,
                    LiveBroadcastPlayerComponent.this.liveChatSubjectProvider.get());
                return instance;
            }
        }

        /**
         * aU (or setNotificationFragment) must run before TY, or TY throws.
         */
        private final class StreamNotificationFragmentBuilder extends StreamNotificationFragmentComponents.Component.Builder {
            private StreamNotificationFragment streamNotificationFragment;

            @Override
            public b.a.b_2 TY() {
                return buildStreamNotificationFragmentInjector();
            }

            @Override
            public void aU(Object instance) {
                setNotificationFragment((StreamNotificationFragment) instance);
            }

            public StreamNotificationFragmentComponents.Component buildStreamNotificationFragmentInjector() {
                // Building without a fragment fails with IllegalStateException naming
                // StreamNotificationFragment.
                if (streamNotificationFragment == null) {
                    throw new IllegalStateException(StreamNotificationFragment.class.getCanonicalName() + " must be set");
                }
                return new StreamNotificationFragmentInjector(this);
            }

            public void setNotificationFragment(StreamNotificationFragment fragment) {
                this.streamNotificationFragment = b.b.g.checkNotNull(fragment);
            }
        }
    }
}
