/*
 * Builds dependency graphs for several screens. App-wide providers are held as fields, and nested
 * builder and injector classes draw on them. Each builder class defined here works the same way:
 * seedInstance stores the screen object, build throws until one is stored, and the returned
 * injector writes dependencies into whatever instance its inject call receives. The live broadcast
 * player graph is wired once in initProviders from a single seeded activity, and most of its
 * providers are wrapped in DoubleCheck so they are shared. The activity and the gift, music and
 * notification fragments injected under it therefore receive the same GameDirector, chat subject
 * and other memoized objects.
 */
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

public final class TangoAppComponent implements TangoMessengerApp.AppComponent {

    /**
     * Holds a ConfigValuesProviderImpl provider. In this file its only use is as the input to
     * ServiceFactory.create when the broadcast graph builds its translation providers.
     */
    private javax.inject.Provider<ConfigValuesProviderImpl> contactsProvider;
    /**
     * Holds a FirebaseBiLogger provider and is passed as the last argument of
     * TcnnPresenter_Factory.create. It must be assigned before any broadcast graph runs
     * initProviders, since the factory captures whatever the field holds at that moment.
     */
    private javax.inject.Provider<FirebaseBiLogger> appConfigProvider;
    /**
     * A plain instance rather than a provider, read once by initProviders and handed to
     * GameDirectorFactory.create. A null here at that point would be captured as null.
     */
    private AppConfig appConfig;
    /**
     * Together with giftRepositoryProvider, captured by TcnnPresenter_Factory.create in
     * initProviders, so both must be set before that call.
     */
    private javax.inject.Provider<TcnnRepository> tcnnRepositoryProvider;
    private javax.inject.Provider<GiftRepository> giftRepositoryProvider;

    /**
     * Injects DiscoverFollowingActivity. The builder argument is not kept; the object injected is
     * whatever inject receives.
     */
    private final class DiscoverFollowingActivityMembersInjector implements DiscoverFollowingActivityModule.DiscoverFollowingActivitySubcomponent {
        /**
         * The untyped inject entry point: the cast throws ClassCastException for anything other
         * than a DiscoverFollowingActivity.
         */
        @Override
        public void inject(Object instance) {
            injectActivity((DiscoverFollowingActivity) instance);
        }

        private DiscoverFollowingActivityMembersInjector(DiscoverFollowingSubcomponentBuilder builder) {}

        public void injectActivity(DiscoverFollowingActivity instance) {
            injectDiscoverFollowingActivity(instance);
        }

        /**
         * Sets both fragment injectors from the outer component first, then the favorites and
         * discovery members. Each call reads a fresh get from the outer providers, so whether
         * instances are shared depends on how those providers are built.
         */
        private DiscoverFollowingActivity injectDiscoverFollowingActivity(DiscoverFollowingActivity instance) {
            FragmentInjectorUtils.setSupportFragmentInjector(
                instance,
                TangoAppComponent.this.supportFragmentInjector());
            FragmentInjectorUtils.setFragmentInjector(
                instance,
                TangoAppComponent.this.fragmentInjector());
            // The value from feedAdapterProvider goes to injectFriends, and the one from
            // socialDataProvider goes to injectContactManager. The broadcast player injection
            // passes the same two providers into different setters.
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
     * Set-then-build builder. seedInstance (or setActivity) must run before build, otherwise build throws.
     */
    private final class AccountDeletionActivityBuilder extends AccountDeletionActivityComponent.Builder.ComponentBuilder {
        /**
         * Stays null until seedInstance or setActivity runs, and the build check reads it.
         */
        private AccountDeletionActivity accountDeletionActivity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildAccountDeletionSubcomponent();
        }

        /**
         * A null argument passes the cast but then fails in checkNotNull with
         * NullPointerException, so the field is never set to null.
         */
        @Override
        public void seedInstance(Object instance) {
            setActivity((AccountDeletionActivity) instance);
        }

        public AccountDeletionActivityComponent.Builder buildAccountDeletionSubcomponent() {
            if (accountDeletionActivity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            // The builder itself is passed to the component, so the seeded activity reaches it
            // through this object.
            return new AccountDeletionComponentImpl(this);
        }

        public void setActivity(AccountDeletionActivity activity) {
            this.accountDeletionActivity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Graph for one LiveBroadcastPlayerActivity. initProviders fills the provider fields from the
     * seeded activity, and injectPlayerActivity then writes them into that activity. The inner
     * fragment injectors read the same fields through LiveBroadcastPlayerComponent.this, so a
     * memoized provider hands fragments the object the activity already holds.
     */
    private final class LiveBroadcastPlayerComponent implements LiveBroadcastPlayerSubcomponent.Builder {
        /**
         * Root of the graph: nearly every provider created in initProviders is given this one as
         * its source.
         */
        private javax.inject.Provider<LiveBroadcastPlayerActivity> broadcastActivityProvider;
        /**
         * The same seeded activity instance that broadcastActivityProvider returns, kept as a
         * direct reference.
         */
        private LiveBroadcastPlayerActivity activity;
        /**
         * The eight builder providers declared from here on are unmemoized, so each get returns a
         * new, unseeded builder.
         */
        private javax.inject.Provider<LiveEventHolder.LiveEventHolderCallback.HolderCallbackBase> liveFragmentProviderForBroadcast;
        private javax.inject.Provider<PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder> broadcastViewProvider;
        private javax.inject.Provider<LiveStreamInjectorBase.Builder.BuilderImpl> liveScreenProvider;
        private javax.inject.Provider<LiveBroadcastModule.LiveBroadcastSubcomponent.LiveBroadcastSubcomponentBuilder> broadcastFragmentProvider;
        private javax.inject.Provider<RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder> rouletteModuleProvider;
        private javax.inject.Provider<StreamNotificationFragmentComponents.Component.Builder> streamNotificationProvider;
        private javax.inject.Provider<MusicMembers.MusicMembersInjector.MusicMembersBuilder> musicFragmentProvider;
        /**
         * Memoized list stream derived from the activity. GameDirectorFactory receives it as one
         * of its inputs.
         */
        private javax.inject.Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsListProvider;
        private javax.inject.Provider<Provider<ViewGroup>> viewGroupHolderProvider;
        private javax.inject.Provider<android.support.v4.app.FragmentManager> activityProviderFragment;
        /**
         * Unlike most fields, the two trackers are factory objects passed directly into
         * GameDirectorFactory and are not wrapped in DoubleCheck.
         */
        private BroadcastSessionTracker broadcastSessionTracker;
        private BroadcastEventTracker broadcastEventTracker;
        /**
         * Supplies AnimationFragmentBuilder instances, whose injector targets GiftFragment.
         */
        private javax.inject.Provider<GiftMembers.GiftMembersInjector.GiftMembersBuilder> navigationFragmentProvider;
        /**
         * Memoized, so GameDirectorFactory and the stream notification fragment's dispatcher both
         * receive this one Subject instance.
         */
        private javax.inject.Provider<io.reactivex.subjects.Subject<LiveSessionEvent>> liveChatSubjectProvider;
        /**
         * Memoized. The two get calls in injectLiveBroadcastPlayerActivity, getRouletteGame and
         * the three roulette factories all resolve to the same director.
         */
        private javax.inject.Provider<GameDirector> gameDirectorProvider;
        /**
         * Only reaches the activity through DoubleCheck.lazy, so the ViewModelProvider is not
         * resolved during injection.
         */
        private javax.inject.Provider<android.arch.lifecycle.ViewModelProvider> lifecycleProvider;
        private javax.inject.Provider<TcnnUiConfig> tcnnConfigProvider;
        /**
         * Kept as a factory rather than a plain provider field. The activity receives it through
         * dagger.internal.DoubleCheck.lazy at injection time.
         */
        private TcnnPresenter_Factory tcnnPresenterFactory;
        /**
         * Message input listener derived from the activity. initProviders assigns it, but no
         * injection here reads it.
         */
        private javax.inject.Provider<LiveBottomPanel.MessageInputListener> liveBottomPanelProvider;
        private javax.inject.Provider<Provider<LiveStreamSession<?>>> liveStreamSessionProvider;
        private javax.inject.Provider<io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsSubjectProvider;
        private javax.inject.Provider<io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification>> notificationSubjectProvider;
        private javax.inject.Provider<SoundPool> soundPoolProvider;
        /**
         * The RouletteGameProvider instance built over gameDirectorProvider near the end of
         * initProviders.
         */
        private RouletteGameProvider gamesModule;

        private final class BroadcastFragmentSubcomponentBuilder extends PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder {
            /**
             * Stays null until seedInstance or setBroadcastFragment stores a dialog.
             */
            private EnterPrivateSessionForFeeDialog broadcastFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildBroadcastFragmentSubcomponent();
            }

            @Override
            public void seedInstance(Object instance) {
                // The cast rejects any other type with ClassCastException, and a null is rejected
                // by checkNotNull inside the setter.
                setBroadcastFragment((EnterPrivateSessionForFeeDialog) instance);
            }

            public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent buildBroadcastFragmentSubcomponent() {
                // build without a prior seedInstance/setBroadcastFragment ends here with IllegalStateException.
                if (broadcastFragment == null) {
                    throw new IllegalStateException(EnterPrivateSessionForFeeDialog.class.getCanonicalName()
                            + " must be set");
                }
                // Hands itself to the subcomponent, which is how the stored dialog travels into
                // the built graph.
                return new PrivateSessionWatcherSubcomponentImpl(this);
            }

            public void setBroadcastFragment(EnterPrivateSessionForFeeDialog fragment) {
                this.broadcastFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Obtains the roulette game from the memoized director, so it belongs to the same
         * GameDirector that was injected into the activity.
         */
        private RouletteGameContract.Game getRouletteGame() {
            return RouletteGameProvider.provideRouletteGameFromDirector(gameDirectorProvider.get());
        }

        // Wires the providers of the live broadcast player graph, seeded with the builder's activity.
        private void initProviders(LiveBroadcastPlayerSubcomponentBuilder builder) {
            // Raw anonymous provider: each get constructs a new LiveFragmentSubcomponentBuilder.
            // The other seven builder providers below follow the same pattern.
            this.liveFragmentProviderForBroadcast = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newLiveFragmentSubcomponentBuilder();
                }

                public LiveEventHolder.LiveEventHolderCallback.HolderCallbackBase newLiveFragmentSubcomponentBuilder() {
                    return new LiveFragmentSubcomponentBuilder();
                }
            };
            this.broadcastViewProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newBroadcastFragmentSubcomponentBuilder();
                }

                public PrivateSessionWatcherModule.PrivateSessionWatcherSubcomponent.PrivateSessionWatcherSubcomponentBuilder newBroadcastFragmentSubcomponentBuilder() {
                    return new LiveBroadcastPlayerComponent.BroadcastFragmentSubcomponentBuilder();
                }
            };
            this.liveScreenProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newLiveScreenSubcomponentBuilder();
                }

                public LiveStreamInjectorBase.Builder.BuilderImpl newLiveScreenSubcomponentBuilder() {
                    return new LiveScreenSubcomponentBuilder();
                }
            };
            this.broadcastFragmentProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newLiveBroadcastSubcomponentBuilder();
                }

                public LiveBroadcastModule.LiveBroadcastSubcomponent.LiveBroadcastSubcomponentBuilder newLiveBroadcastSubcomponentBuilder() {
                    return new BroadcastFragmentSubcomponentBuilder2();
                }
            };
            this.rouletteModuleProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newRouletteModuleBuilder();
                }

                public RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder newRouletteModuleBuilder() {
                    return new RouletteModuleBuilder();
                }
            };
            this.streamNotificationProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newStreamNotificationFragmentBuilder();
                }

                public StreamNotificationFragmentComponents.Component.Builder newStreamNotificationFragmentBuilder() {
                    return new StreamNotificationFragmentBuilder();
                }
            };
            this.navigationFragmentProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newAnimationFragmentBuilder();
                }

                public GiftMembers.GiftMembersInjector.GiftMembersBuilder newAnimationFragmentBuilder() {
                    return new AnimationFragmentBuilder();
                }
            };
            this.musicFragmentProvider = new javax.inject.Provider() {
                @Override
                public Object get() {
                    return newMusicFragmentBuilder();
                }

                public MusicMembers.MusicMembersInjector.MusicMembersBuilder newMusicFragmentBuilder() {
                    return new MusicFragmentBuilder();
                }
            };
            // Must come first. It wraps the builder's seedActivity so that every later factory in
            // this method can depend on it.
            this.broadcastActivityProvider = dagger.internal.InstanceFactory.create(builder.seedActivity);
            // DoubleCheck.provider makes the first get create the value and later gets return that
            // same instance for the life of this component.
            this.liveEventsListProvider = dagger.internal.DoubleCheck.provider(BroadcastEventsProvider.create(broadcastActivityProvider));
            this.viewGroupHolderProvider = dagger.internal.DoubleCheck.provider(BroadcastViewGroupProvider.create(broadcastActivityProvider));
            this.activityProviderFragment = dagger.internal.DoubleCheck.provider(BroadcastFragmentManagerProvider.create(broadcastActivityProvider));
            // Stored without DoubleCheck, so any caching of the trackers is left to the factory
            // objects themselves.
            this.broadcastSessionTracker = BroadcastSessionTracker.create(broadcastActivityProvider);
            this.broadcastEventTracker = BroadcastEventTracker.create(broadcastActivityProvider);
            this.liveChatSubjectProvider = dagger.internal.DoubleCheck.provider(BroadcastPlayerProvider.create(broadcastActivityProvider));
            // Assignment order matters here. The five providers and two trackers passed in must
            // already be set above, or the factory would capture nulls and fail only when the
            // director is first requested.
            this.gameDirectorProvider = dagger.internal.DoubleCheck.provider(GameDirectorFactory.create((javax.inject.Provider) broadcastActivityProvider,
                    liveEventsListProvider, viewGroupHolderProvider, activityProviderFragment, broadcastSessionTracker,
                    TangoAppComponent.this.appConfig, broadcastEventTracker, liveChatSubjectProvider));
            this.lifecycleProvider = dagger.internal.DoubleCheck.provider(BroadcastLifecycleProvider.create(broadcastActivityProvider));
            this.tcnnConfigProvider = dagger.internal.DoubleCheck.provider(BroadcastTcnnConfigProvider.create(broadcastActivityProvider));
            // Combines the activity-scoped UI config with three providers from the outer
            // component. The field is not memoized itself, so each presenter it yields depends on
            // how it is wrapped at injection.
            this.tcnnPresenterFactory = TcnnPresenter_Factory.create(tcnnConfigProvider, TangoAppComponent.this.tcnnRepositoryProvider, TangoAppComponent.this.giftRepositoryProvider, TangoAppComponent.this.appConfigProvider);
            this.liveBottomPanelProvider = dagger.internal.DoubleCheck.provider(BroadcastMessageInputListenerProvider.create(broadcastActivityProvider));
            // Set after the providers, but it holds the same activity that
            // broadcastActivityProvider already wraps.
            this.activity = builder.seedActivity;
            this.liveStreamSessionProvider = dagger.internal.DoubleCheck.provider(LivePlayerSessionFactory.create((javax.inject.Provider) broadcastActivityProvider));
            this.liveEventsSubjectProvider = dagger.internal.DoubleCheck.provider(BroadcastEventsSubjectProvider.create(broadcastActivityProvider));
            this.notificationSubjectProvider = dagger.internal.DoubleCheck.provider(LiveBroadcastPlayerStreamNotificationFactory.create(broadcastActivityProvider));
            this.soundPoolProvider = dagger.internal.DoubleCheck.provider(BroadcastSoundPoolProvider.create(broadcastActivityProvider));
            // Chain that must stay in this order: sound pool, then the sound player built on it,
            // then the analytics provider built on the player. GiftInjector.injectTangoService
            // finally receives the value from that analytics provider.
            this.soundPlayerProvider = dagger.internal.DoubleCheck.provider(SoundPlayerProvider.create(soundPoolProvider, (javax.inject.Provider) broadcastActivityProvider));
            this.analyticsEventProvider = dagger.internal.DoubleCheck.provider(BroadcastAnalyticsProvider.create(soundPlayerProvider));
            // translationConfigProvider calls ServiceFactory on every get, while
            // translationServiceProvider memoizes it, so only the latter yields one shared
            // service.
            this.translationConfigProvider = ServiceFactory.create(TangoAppComponent.this.contactsProvider);
            this.translationServiceProvider = dagger.internal.DoubleCheck.provider(translationConfigProvider);
            this.liveBottomPanelListenerProvider = dagger.internal.DoubleCheck.provider(LivePlayerListenerFactory.create((javax.inject.Provider) broadcastActivityProvider));
            this.liveBottomPanelHolderProvider = dagger.internal.DoubleCheck.provider(LivePlayerPanelFactory.create((javax.inject.Provider) broadcastActivityProvider));
            // Built after its three inputs, two of which are assigned just above it, so none is
            // captured as null.
            this.livePresenterProvider = dagger.internal.DoubleCheck.provider(LivePresenterFactory.create(liveBottomPanelListenerProvider, liveStreamSessionProvider, liveBottomPanelHolderProvider));
            // Three roulette-named factories share the one memoized director, so table, wheel and
            // game all come from the same GameDirector.
            this.gamesModule = RouletteGameProvider.create(gameDirectorProvider);
            this.gamesSettingsModule = RouletteTableProvider.create(gameDirectorProvider);
            this.gamesProviderModule = RouletteWheelProvider.create(gameDirectorProvider);
            this.notificationObservableProvider = dagger.internal.DoubleCheck.provider(LiveBroadcastPlayerStreamNotificationObservableFactory.create(broadcastActivityProvider));
            // Memoizes the activity provider itself, so the listener injected into
            // PickMusicForLiveGiftFragment is the seeded LiveBroadcastPlayerActivity.
            this.pickMusicListenerProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) broadcastActivityProvider);
        }

        public void injectPlayerActivity(LiveBroadcastPlayerActivity instance) {
            injectLiveBroadcastPlayerActivity(instance);
        }

        private LiveBroadcastPlayerActivity injectLiveBroadcastPlayerActivity(LiveBroadcastPlayerActivity instance) {
            // Support fragments go through this component's own injector, so fragments of the
            // activity resolve against the broadcast graph. Framework fragments use the outer
            // component's injector.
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
            // createLiveManager and createGiftPresenter are called on every injection. The gift
            // fragment injection calls createGiftPresenter again.
            LiveBroadcastPlayerActivityInjector.injectLiveSessionController(
                instance,
                createLiveManager());
            // Both this call and bindGameDirector below call get on the memoized provider, so the
            // activity receives the same director twice.
            LiveBroadcastPlayerActivityInjector.injectGameDirector(
                instance,
                gameDirectorProvider.get());
            LiveBroadcastPlayerActivityInjector.injectCollectionsManager(
                instance,
                TangoAppComponent.this.collectionsProvider.get());
            LiveBroadcastPlayerActivityInjector.injectGiftDrawerRepository(
                instance,
                TangoAppComponent.this.giftDomainProvider.get());
            // Wrapping in DoubleCheck.lazy defers the ViewModelProvider until the activity first
            // calls get on the Lazy. After that, the one value is kept.
            LiveBroadcastPlayerActivityInjector.injectLifecycle(
                instance,
                dagger.internal.DoubleCheck.lazy(lifecycleProvider));
            LiveBroadcastPlayerActivityInjector.injectGiftPresenter(
                instance,
                createGiftPresenter());
            // A new Lazy is built on each injection. It creates the presenter through the factory
            // on its first get and reuses that presenter afterwards.
            LiveBroadcastPlayerActivityInjector.injectTcnnPresenter(
                instance,
                dagger.internal.DoubleCheck.lazy(tcnnPresenterFactory));
            LiveBroadcastPlayerActivityInjector.bindGameDirector(
                instance,
                gameDirectorProvider.get());
            return instance;
        }

        /**
         * Injects PickMusicForLiveGiftFragment. The builder argument is not kept; the target is
         * whatever inject receives.
         */
        private final class MusicFragmentInjector implements MusicMembers.MusicMembersInjector {
            @Override
            public void inject(Object instance) {
                // Throws ClassCastException if the instance is not a PickMusicForLiveGiftFragment.
                injectMusicFragment((PickMusicForLiveGiftFragment) instance);
            }

            /**
             * The builder is dropped, so the fragment stored in it plays no part in injection.
             */
            private MusicFragmentInjector(MusicFragmentBuilder builder) {}

            public void injectMusicFragment(PickMusicForLiveGiftFragment instance) {
                injectPickMusicForLiveGiftFragment(instance);
            }

            private PickMusicForLiveGiftFragment injectPickMusicForLiveGiftFragment(PickMusicForLiveGiftFragment instance) {
                // The child fragment injector is the broadcast component's, so fragments nested
                // inside this one also resolve against the broadcast graph.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(
                    instance,
                    LiveBroadcastPlayerComponent.this.playerSupportFragmentInjector());
                MusicInjector.injectListener(
                    instance,
                    LiveBroadcastPlayerComponent.this.pickMusicListenerProvider.get());
                // The player comes from the outer musicComponent through providePlayerChecked at
                // each injection, not from a memoized field.
                MusicInjector.injectPlayer(
                    instance,
                    PlayerProvider.providePlayerChecked(TangoAppComponent.this.musicComponent));
                return instance;
            }
        }

        /**
         * seedInstance (or setMusicFragment) must run before build, or build throws.
         */
        private final class MusicFragmentBuilder extends MusicMembers.MusicMembersInjector.MusicMembersBuilder {
            /**
             * Stays null until a fragment is seeded, and the build check reads it.
             */
            private PickMusicForLiveGiftFragment pickMusicFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildMusicFragmentInjector();
            }

            @Override
            public void seedInstance(Object instance) {
                // A null passes the cast and then fails in checkNotNull with NullPointerException.
                setMusicFragment((PickMusicForLiveGiftFragment) instance);
            }

            public MusicMembers.MusicMembersInjector buildMusicFragmentInjector() {
                if (pickMusicFragment == null) {
                    throw new IllegalStateException(PickMusicForLiveGiftFragment.class.getCanonicalName() + " must be set");
                }
                // A fresh injector for each build. Its constructor ignores this builder.
                return new MusicFragmentInjector(this);
            }

            public void setMusicFragment(PickMusicForLiveGiftFragment fragment) {
                this.pickMusicFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injects GiftFragment. The builder argument is not kept; the target is whatever inject
         * receives.
         */
        private final class AnimationFragmentInjector implements GiftMembers.GiftMembersInjector {
            /**
             * Throws ClassCastException for anything that is not a GiftFragment.
             */
            @Override
            public void inject(Object instance) {
                injectGift((GiftFragment) instance);
            }

            private AnimationFragmentInjector(AnimationFragmentBuilder builder) {}

            /**
             * Builds a new view-model factory on every call, each time over the current value of
             * the outer animationsRepositoryProvider.
             */
            private DownloadableAnimationViewModelFactory createViewModelFactory() {
                return new DownloadableAnimationViewModelFactory(TangoAppComponent.this.animationsRepositoryProvider.get());
            }

            public void injectGift(GiftFragment instance) {
                injectGiftFragment(instance);
            }

            private GiftFragment injectGiftFragment(GiftFragment instance) {
                // Mixes outer-component services with broadcast-scoped ones. The event bus comes
                // from a static provider method rather than a field.
                GiftInjector.injectService(
                    instance,
                    TangoAppComponent.this.giftService());
                GiftInjector.injectVipService(
                    instance,
                    TangoAppComponent.this.vipServiceProvider2.get());
                GiftInjector.injectAnimationFactory(
                    instance,
                    createViewModelFactory());
                // The analytics object from the sound-player chain, memoized, so each gift
                // fragment in this component shares it.
                GiftInjector.injectTangoService(
                    instance,
                    LiveBroadcastPlayerComponent.this.analyticsEventProvider.get());
                GiftInjector.injectEventBus(
                    instance,
                    BroadcastEventBusProvider.provideEventBus());
                // Calls the component's createGiftPresenter afresh, the same method used for the
                // activity's gift presenter.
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
         * seedInstance (or setGiftFragment) must run before build, or build throws.
         */
        private final class AnimationFragmentBuilder extends GiftMembers.GiftMembersInjector.GiftMembersBuilder {
            /**
             * Stays null until a GiftFragment is seeded, and the build check reads it.
             */
            private GiftFragment giftFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildAnimationFragmentInjector();
            }

            @Override
            public void seedInstance(Object instance) {
                // A null passes the cast and then fails in checkNotNull with NullPointerException.
                setGiftFragment((GiftFragment) instance);
            }

            public GiftMembers.GiftMembersInjector buildAnimationFragmentInjector() {
                if (giftFragment == null) {
                    throw new IllegalStateException(GiftFragment.class.getCanonicalName() + " must be set");
                }
                // A fresh injector for each build. Its constructor ignores this builder.
                return new AnimationFragmentInjector(this);
            }

            public void setGiftFragment(GiftFragment fragment) {
                this.giftFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }

        /**
         * Injects StreamNotificationFragment. The builder argument is not kept; the target is
         * whatever inject receives.
         */
        private final class StreamNotificationFragmentInjector implements StreamNotificationFragmentComponents.Component {
            @Override
            public void inject(Object instance) {
                // Throws ClassCastException for anything that is not a StreamNotificationFragment.
                injectNotification((StreamNotificationFragment) instance);
            }

            private StreamNotificationFragmentInjector(StreamNotificationFragmentBuilder builder) {}

            public void injectNotification(StreamNotificationFragment instance) {
                injectStreamNotificationFragment(instance);
            }

            /**
             * The notifications are read from the memoized observable provider. The dispatcher is
             * the same memoized Subject that was given to GameDirectorFactory, so events pushed
             * from the fragment reach the subject the director holds.
             */
            private StreamNotificationFragment injectStreamNotificationFragment(StreamNotificationFragment instance) {
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(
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
         * seedInstance (or setNotificationFragment) must run before build, or build throws.
         */
        private final class StreamNotificationFragmentBuilder extends StreamNotificationFragmentComponents.Component.Builder {
            /**
             * Stays null until a StreamNotificationFragment is seeded, and the build check reads
             * it.
             */
            private StreamNotificationFragment streamNotificationFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildStreamNotificationFragmentInjector();
            }

            @Override
            public void seedInstance(Object instance) {
                // A null passes the cast and then fails in checkNotNull with NullPointerException.
                setNotificationFragment((StreamNotificationFragment) instance);
            }

            public StreamNotificationFragmentComponents.Component buildStreamNotificationFragmentInjector() {
                if (streamNotificationFragment == null) {
                    throw new IllegalStateException(StreamNotificationFragment.class.getCanonicalName() + " must be set");
                }
                // A fresh injector for each build. Its constructor ignores this builder.
                return new StreamNotificationFragmentInjector(this);
            }

            public void setNotificationFragment(StreamNotificationFragment fragment) {
                this.streamNotificationFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }
    }
}
