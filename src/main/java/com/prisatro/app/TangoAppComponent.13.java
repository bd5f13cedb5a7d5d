/*
 * Connects Android activities and fragments to their dependencies through pairs of builder and
 * subcomponent classes. A builder receives the instance in seedInstance, build() checks that it
 * was set and constructs a subcomponent, and the subcomponent's inject method hands that instance
 * its dependencies. The outer component holds providers that every nested class reads through
 * TangoAppComponent.this: fragment builder providers, the logger, and the profile and store
 * holders. Each activity subcomponent creates its own memoized providers and a fragment injector
 * map. That map joins the shared fragment builders with the activity's own nested fragment
 * subcomponent, so a nested fragment gets the same memoized objects as its activity.
 */
package com.prisatro.app;

import android.support.v4.app.Fragment;
import com.prisatro.app.analytics.bi.BiLogger;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.contact.swig.ContactSearchFragment;
import com.prisatro.app.contact.swig.ContactSearchFragmentComponent;
import com.prisatro.app.di.AppPreferencesFactory;
import com.prisatro.app.di.module.AccountDeletionRepositoryFactory;
import com.prisatro.app.di.module.LiveDependencyFactory;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2Module;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentComponent;
import com.prisatro.app.live.FragmentListenerFactory;
import com.prisatro.app.live.FragmentPanelFactory;
import com.prisatro.app.live.FragmentSessionFactory;
import com.prisatro.app.live.GiftersFragmentModule;
import com.prisatro.app.live.LiveBaseActivityInjector;
import com.prisatro.app.live.LiveBottomPanel;
import com.prisatro.app.live.LiveMessageRecorderActivity;
import com.prisatro.app.live.LiveMessageRecorderActivityMembersInjector;
import com.prisatro.app.live.LiveMessageRecorderActivityModule;
import com.prisatro.app.live.LiveMessageRecorderHelperFactory;
import com.prisatro.app.live.LiveMessageRecorderTranslationsFactory;
import com.prisatro.app.live.LiveMessagingPanel;
import com.prisatro.app.live.LiveMessagingPanelInjector;
import com.prisatro.app.live.LiveMessagingPanelModule;
import com.prisatro.app.live.LiveOfferFragment;
import com.prisatro.app.live.LiveOfferSubcomponentModule;
import com.prisatro.app.live.LivePresenter;
import com.prisatro.app.live.LivePresenterFactory;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.MyTopGiftersActivity;
import com.prisatro.app.live.MyTopGiftersActivityInjector;
import com.prisatro.app.live.MyTopGiftersActivityModule;
import com.prisatro.app.live.RemoveUserFragment;
import com.prisatro.app.live.RemoveUserFragmentModule;
import com.prisatro.app.live.ReportBroadcastFragment;
import com.prisatro.app.live.ReportBroadcastModule;
import com.prisatro.app.live.VipMiniProfileDialog;
import com.prisatro.app.live.VipMiniProfileSubcomponentModule;
import com.prisatro.app.live.analytics.LiveEventLogger;
import com.prisatro.app.live.broadcast.LeaderboardDialogModule;
import com.prisatro.app.live.broadcast.PlayerEndFragment;
import com.prisatro.app.live.broadcast.PlayerEndFragmentModule;
import com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog;
import com.prisatro.app.live.leaderboard.FavoritesInteractor;
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment_MembersInjector;
import com.prisatro.app.live.message.LiveMessageRecorderFragment;
import com.prisatro.app.live.message.LiveMessageRecorderFragmentModule;
import com.prisatro.app.music.spotify.di.PlayerProvider;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment2;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.GoVipFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentInjectors;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentInjection;
import com.prisatro.app.social.media_picker.FeedComposeDialog;
import com.prisatro.app.social.media_picker.FeedComposeDialogModule;
import com.prisatro.app.social.report.ReportUserDialog;
import com.prisatro.app.social.report.ReportUserDialogComponent;
import com.prisatro.app.social.store.SocialProfileStore;
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig;
import com.prisatro.app.util.Holder;
import com.prisatro.app.util.input.InputTunnel;
import com.prisatro.call_base.CallActivity;
import com.prisatro.call_base.CallActivityInjector;
import com.prisatro.call_base.CallActivityInjectorBase;
import com.prisatro.call_base.EffectController;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.activity.FragmentInjectorUtils;
import com.prisatro.call_base.agoro.AgoroSdkFacadeFactory;
import com.prisatro.call_base.camera.CameraSession;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

import me.tango.account.deletion.data.DeletionUseCaseFactory;
import me.tango.account.deletion.domain.AccountDeletionBiLogger;
import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityComponent;
import me.tango.account.deletion.view.AccountDeletionActivityInjector;
import me.tango.android.translations.domain.TranslationsRepository;
import me.tango.android.translations.presentation.TranslationsViewModelFactory;

/**
 * Root component. Its fields are read by every nested subcomponent through TangoAppComponent.this,
 * so the same provider object serves each activity subcomponent that uses it.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * The builder providers from here through socialHubBuilderProvider, together with those from
     * socialLiveFragmentInjector through vipMiniProfileBuilderProvider, are the 19 shared values
     * put into both fragmentClassMap methods below. A fragment type meant for both activities
     * needs a field here and an entry in both maps.
     */
    private Provider<VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.Builder> vipProgressBuilderProvider;
    /**
     * Keyed by BecomeVipFragment.class in the fragment maps, while the next field is keyed by
     * BecomeVipFragment2.class; the two classes resolve to different builders.
     */
    private Provider<BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.Builder> becomeVipBuilderProvider;
    private Provider<GoVipFragmentInjectors.GoVipFragmentSubcomponent.Builder> profileVipFragmentProvider;
    /**
     * Keyed by LiveOfferFragment.class in both fragment maps.
     */
    private Provider<LiveOfferSubcomponentModule.LiveOfferFragmentSubcomponent.Builder> liveInjector;
    private Provider<LiveMessageRecorderFragmentModule.LiveMessageRecorderFragmentSubcomponent.Builder> liveMessageRecorderFragmentBuilderProvider;
    private Provider<RemoveUserFragmentModule.RemoveUserFragmentSubcomponent.Builder> removeUserBuilderProvider;
    private Provider<ReportBroadcastModule.ReportBroadcastFragmentSubcomponent.Builder> reportBroadcastBuilderProvider;
    private Provider<SocialLiveFragment2Module.SocialLiveFragment2Subcomponent.Builder> socialLiveFragment2BuilderProvider;
    private Provider<ProfileVipStatusFragmentInjectors.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusProvider;
    private Provider<ReportUserDialogComponent.ReportUserDialogSubcomponent.Builder> reportUserBuilderProvider;
    /**
     * Keyed by FeedComposeDialog.class in both fragment maps.
     */
    private Provider<FeedComposeDialogModule.FeedComposeDialogSubcomponent.Builder> mediaPickerBuilderProvider;
    /**
     * Keyed by ContactSearchFragment.class in both fragment maps.
     */
    private Provider<ContactSearchFragmentComponent.ContactSearchFragmentSubcomponent.Builder> contactSwigProvider;
    private Provider<CommentsFragmentInjection.CommentsFragmentSubcomponent.Builder> commentsFragmentProvider;
    private Provider<RefillVipStatusFragmentInjectors.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusProvider;
    private Provider<SocialHubFragmentModule.SocialHubFragmentSubcomponent.Builder> socialHubBuilderProvider;
    /**
     * Single logger source whose get() result is cast to AccountDeletionBiLogger when injecting
     * AccountDeletionActivity and to LiveEventLogger when injecting LiveMessageRecorderActivity.
     * The object it provides must implement both interfaces, or the matching injection throws
     * ClassCastException.
     */
    private Provider<BiLogger> biLoggerProvider;
    /**
     * Its value is handed to each GiftersFragment as the social data helper.
     */
    private Provider<ProfileRequestFactory> socialDataProvider;
    private Provider<SocialLiveFragmentComponent.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentInjector;
    private Provider<LeaderboardDialogModule.SessionTopLeaderboardDialogSubcomponent.Builder> sessionTopLeaderboardBuilderProvider;
    private Provider<PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder> playerEndBuilderProvider;
    private Provider<VipMiniProfileSubcomponentModule.VipMiniProfileDialogSubcomponent.Builder> vipMiniProfileBuilderProvider;
    /**
     * Read twice per GiftersFragment injection: once to build the FavoritesInteractorImpl
     * presenter and once for the fragment's own store field.
     */
    private Provider<Holder<SocialProfileStore>> socialProfileStoreProvider;
    /**
     * Supplies the session object injected into MyTopGiftersActivity.
     */
    private Provider<ProfileManager> profileManagerProvider;
    /**
     * Read together with appPreferencesFactory when an AccountDeletionActivity subcomponent is
     * constructed, not later when it injects.
     */
    private AccountDeletionRepositoryFactory accountDeletionRepositoryFactory;
    private AppPreferencesFactory appPreferencesFactory;

    /**
     * Builder for the GoVip fragment subcomponent, seeded with a BecomeVipFragment2, the class
     * that the fragment maps key to profileVipFragmentProvider.
     */
    private final class GoVipFragmentSubcomponentBuilder extends GoVipFragmentInjectors.GoVipFragmentSubcomponent.Builder {
        private BecomeVipFragment2 fragment;

        @Override
        public GoVipFragmentInjectors.GoVipFragmentSubcomponent build() {
            // build() succeeds only after seedInstance. A missing seed raises
            // IllegalStateException whose message is the canonical class name followed by " must
            // be set", for example com.prisatro.app.profile.vip.fragment.BecomeVipFragment2 must
            // be set.
            if (fragment == null) {
                throw new IllegalStateException(BecomeVipFragment2.class.getCanonicalName()
                        + " must be set");
            }
            return new GoVipFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(BecomeVipFragment2 fragment) {
            // checkNotNull throws NullPointerException on null, so the field is either unset or
            // non-null. A second call replaces the first fragment.
            this.fragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Subcomponent for CallActivity that memoizes one EffectController per subcomponent instance
     * and gives it to the activity on injection.
     */
    private final class CallActivitySubcomponentImpl implements CallActivityInjectorBase.CallActivityComponent {
        private Provider<CallActivity> activityProvider;
        /**
         * Provider that creates the EffectController from the seeded activity and the outer
         * utilProvider. callServiceProvider wraps it so that creation runs at most once.
         */
        private AgoroSdkFacadeFactory agoraEngine;
        private Provider<EffectController> callServiceProvider;

        private CallActivitySubcomponentImpl(CallActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(CallActivitySubcomponentBuilder builder) {
            // Wraps the seeded activity as a Provider. build() has already checked that
            // builder.activity is non-null before this constructor runs.
            activityProvider = InstanceFactory.create(builder.activity);
            // The raw cast lets the Provider<CallActivity> be passed without matching the
            // factory's declared generic parameter type.
            agoraEngine = AgoroSdkFacadeFactory.create((Provider) activityProvider, TangoAppComponent.this.utilProvider);
            // DoubleCheck caches the first result, so every later get() on this subcomponent
            // returns the same EffectController.
            callServiceProvider = DoubleCheck.provider(agoraEngine);
        }

        @Override
        public void inject(CallActivity activity) {
            injectCallActivity(activity);
        }

        private CallActivity injectCallActivity(CallActivity activity) {
            // Repeated inject calls on one subcomponent pass the same memoized EffectController to
            // setComponent.
            CallActivityInjector.setComponent(activity, callServiceProvider.get());
            return activity;
        }
    }

    /**
     * Builder for CallActivitySubcomponentImpl. seedInstance must run before build(), otherwise
     * build() throws IllegalStateException.
     */
    private final class CallActivitySubcomponentBuilder extends CallActivityInjectorBase.CallActivityComponent.Builder {
        private CallActivity activity;

        @Override
        public CallActivityInjectorBase.CallActivityComponent build() {
            if (activity == null) {
                throw new IllegalStateException(CallActivity.class.getCanonicalName() + " must be set");
            }
            return new CallActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(CallActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for AccountDeletionActivity. It builds the deletion use-case factory once at
     * construction and hands the activity a lazily evaluated interactor.
     */
    private final class AccountDeletionActivitySubcomponentImpl
            implements AccountDeletionActivityComponent.AccountDeletionActivitySubcomponent {
        private DeletionUseCaseFactory accountDeletionPresenterProvider;

        private AccountDeletionActivitySubcomponentImpl(AccountDeletionActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        private void initialize(AccountDeletionActivitySubcomponentBuilder builder) {
            // Combines the outer preferences and repository factories. The result is not memoized
            // here; memoization comes from the Lazy created at injection time.
            accountDeletionPresenterProvider = DeletionUseCaseFactory.of(TangoAppComponent.this.appPreferencesFactory,
                    TangoAppComponent.this.accountDeletionRepositoryFactory);
        }

        @Override
        public void inject(AccountDeletionActivity activity) {
            injectAccountDeletionActivity(activity);
        }

        private AccountDeletionActivity injectAccountDeletionActivity(AccountDeletionActivity activity) {
            // The support fragment injector is the app-wide one, so fragments inside this activity
            // resolve only against the outer component's map, unlike the two live activities that
            // use their own child maps.
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, TangoAppComponent.this.supportFragmentInjector());
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
            // DoubleCheck.lazy defers creating the interactor until the first Lazy.get() and then
            // caches it in that Lazy. Each injection creates a new Lazy, so injecting twice yields
            // two separate interactors.
            AccountDeletionActivityInjector.injectInteractor(activity, DoubleCheck.lazy(accountDeletionPresenterProvider));
            AccountDeletionActivityInjector.injectBiLogger(activity,
                    (AccountDeletionBiLogger) TangoAppComponent.this.biLoggerProvider.get());
            return activity;
        }
    }

    /**
     * Builder for AccountDeletionActivitySubcomponentImpl. seedInstance rejects null, and build()
     * rejects a builder that was never seeded.
     */
    private final class AccountDeletionActivitySubcomponentBuilder
            extends AccountDeletionActivityComponent.AccountDeletionActivitySubcomponent.Builder {
        private AccountDeletionActivity activity;

        @Override
        public AccountDeletionActivityComponent.AccountDeletionActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(AccountDeletionActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for MyTopGiftersActivity. It adds GiftersFragment to the shared fragment
     * builders and owns the nested GiftersFragment subcomponent.
     */
    private final class MyTopGiftersActivitySubcomponentImpl
            implements MyTopGiftersActivityModule.MyTopGiftersActivitySubcomponent {
        /**
         * The one fragment map entry specific to this activity, keyed by
         * MyTopGiftersActivity.Companion.GiftersFragment.class.
         */
        private Provider<GiftersFragmentModule.GiftersFragmentSubcomponent.Builder> leaderboardProvider;

        private MyTopGiftersActivitySubcomponentImpl(MyTopGiftersActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        // Injector factories for every fragment this activity can host, keyed by fragment class.
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentClassMap() {
            // Capacity 20 equals the 19 shared entries plus GiftersFragment. The raw (Provider)
            // casts let each typed builder provider sit in a map whose values are
            // Provider<AndroidInjector.Factory<? extends Fragment>>.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(20)
                    .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
                    .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.sessionTopLeaderboardBuilderProvider)
                    .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndBuilderProvider)
                    .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.vipMiniProfileBuilderProvider)
                    .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
                    .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
                    .put(BecomeVipFragment2.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
                    .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveInjector)
                    .put(LiveMessageRecorderFragment.class, (Provider) TangoAppComponent.this.liveMessageRecorderFragmentBuilderProvider)
                    .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserBuilderProvider)
                    .put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastBuilderProvider)
                    .put(SocialLiveFragment2.class, (Provider) TangoAppComponent.this.socialLiveFragment2BuilderProvider)
                    .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
                    .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserBuilderProvider)
                    .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
                    .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSwigProvider)
                    .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
                    .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider)
                    .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubBuilderProvider)
                    .put(MyTopGiftersActivity.Companion.GiftersFragment.class, (Provider) leaderboardProvider)
                    .build();
        }

        /**
         * Builds a new map and a new dispatcher on every call. It is called once per activity
         * injection and once per GiftersFragment injection, so each gets its own dispatcher over
         * the same providers. A fragment class missing from the map cannot be injected through it.
         */
        private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentClassMap());
        }

        private void initialize(MyTopGiftersActivitySubcomponentBuilder builder) {
            // Returns a fresh builder on every get(), so fragments seeded through different
            // lookups never share one builder's state.
            leaderboardProvider = new Provider<GiftersFragmentModule.GiftersFragmentSubcomponent.Builder>() {
                @Override
                public GiftersFragmentModule.GiftersFragmentSubcomponent.Builder get() {
                    return new GiftersFragmentSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(MyTopGiftersActivity activity) {
            injectMyTopGiftersActivity(activity);
        }

        private MyTopGiftersActivity injectMyTopGiftersActivity(MyTopGiftersActivity activity) {
            // Uses this activity's own map for support fragments, so a GiftersFragment hosted here
            // resolves to leaderboardProvider. Framework fragments still go to the app-wide
            // injector on the next line.
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, childFragmentInjector());
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
            // Both services are read at injection time. userInfoService() is called on each
            // injection rather than being cached by this subcomponent.
            MyTopGiftersActivityInjector.injectUserInfoService(activity, TangoAppComponent.this.userInfoService());
            MyTopGiftersActivityInjector.injectSession(activity, TangoAppComponent.this.profileManagerProvider.get());
            return activity;
        }

        /**
         * Subcomponent for GiftersFragment. The constructor ignores the builder because inject
         * receives the fragment directly.
         */
        private final class GiftersFragmentSubcomponentImpl implements GiftersFragmentModule.GiftersFragmentSubcomponent {
            private GiftersFragmentSubcomponentImpl(GiftersFragmentSubcomponentBuilder builder) {}

            /**
             * Creates a new FavoritesInteractorImpl on each call, wrapping the current social
             * profile store holder. It is injected as the fragment's presenter, so each injection
             * gets its own interactor.
             */
            private FavoritesInteractor.FavoritesInteractorImpl favoritesInteractor() {
                return new FavoritesInteractor.FavoritesInteractorImpl(TangoAppComponent.this.socialProfileStoreProvider.get());
            }

            @Override
            public void inject(MyTopGiftersActivity.Companion.GiftersFragment fragment) {
                injectGiftersFragment(fragment);
            }

            private MyTopGiftersActivity.Companion.GiftersFragment injectGiftersFragment(
                    MyTopGiftersActivity.Companion.GiftersFragment fragment) {
                // Nested fragments of GiftersFragment are dispatched through the enclosing
                // activity's 20-entry map, not the app-wide injector.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, MyTopGiftersActivitySubcomponentImpl.this.childFragmentInjector());
                // The remaining fields are filled through the leaderboard page member injector,
                // with the discovery and live services obtained from the outer component on each
                // injection.
                LeaderboardPageFragment_MembersInjector.injectDiscoveryService(fragment, TangoAppComponent.this.discoveryService());
                LeaderboardPageFragment_MembersInjector.injectLiveService(fragment, TangoAppComponent.this.liveService());
                LeaderboardPageFragment_MembersInjector.injectSocialDataHelper(fragment, TangoAppComponent.this.socialDataProvider.get());
                LeaderboardPageFragment_MembersInjector.injectPresenter(fragment, favoritesInteractor());
                LeaderboardPageFragment_MembersInjector.injectSocialProfileStore(fragment,
                        TangoAppComponent.this.socialProfileStoreProvider.get());
                return fragment;
            }
        }

        /**
         * Builder for GiftersFragmentSubcomponentImpl, with the same seed-then-build rule and the
         * same IllegalStateException message format as the other builders.
         */
        private final class GiftersFragmentSubcomponentBuilder extends GiftersFragmentModule.GiftersFragmentSubcomponent.Builder {
            private MyTopGiftersActivity.Companion.GiftersFragment fragment;

            @Override
            public GiftersFragmentModule.GiftersFragmentSubcomponent build() {
                if (fragment == null) {
                    throw new IllegalStateException(MyTopGiftersActivity.Companion.GiftersFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new GiftersFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(MyTopGiftersActivity.Companion.GiftersFragment fragment) {
                this.fragment = Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Builder for MyTopGiftersActivitySubcomponentImpl. The activity must be seeded non-null
     * before build().
     */
    private final class MyTopGiftersActivitySubcomponentBuilder
            extends MyTopGiftersActivityModule.MyTopGiftersActivitySubcomponent.Builder {
        private MyTopGiftersActivity activity;

        @Override
        public MyTopGiftersActivityModule.MyTopGiftersActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(MyTopGiftersActivity.class.getCanonicalName() + " must be set");
            }
            return new MyTopGiftersActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MyTopGiftersActivity activity) {
            this.activity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Subcomponent for LiveMessageRecorderActivity. Its memoized providers are shared with the
     * nested LiveMessagingPanel subcomponent, so the activity, the panel and the presenter work on
     * one session holder, one text listener and one bottom panel holder.
     */
    private final class LiveMessageRecorderActivitySubcomponentImpl
            implements LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent {
        private Provider<LiveMessageRecorderActivity> activityProvider;
        private AgoroSdkFacadeFactory agoraEngine;
        private Provider<EffectController> callServiceProvider;
        /**
         * Memoized per subcomponent. The same listener goes into the presenter and into the panel
         * as its live broadcast component.
         */
        private Provider<LiveBottomPanel.TextSubmitListener> textSubmitListenerProvider;
        /**
         * Memoized holder for the live stream session, given both to the presenter and to each
         * LiveMessagingPanel injected through this subcomponent.
         */
        private Provider<Holder<LiveStreamSession<?>>> liveStreamSessionProvider;
        private Provider<Holder<LiveBottomPanel>> liveBottomPanelProvider;
        private Provider<LivePresenter> livePresenterProvider;
        /**
         * Provider of builders for the panel subcomponent; this is the only map entry specific to
         * this activity.
         */
        private Provider<LiveMessagingPanelModule.LiveMessagingPanelSubcomponent.Builder> liveFragmentComponentProvider;
        private Provider<LiveMessagingTranslationConfig> translationConfigProvider;
        /**
         * The seeded activity kept as a plain reference for liveMessageRecorderHelper, which takes
         * the instance rather than a provider.
         */
        private LiveMessageRecorderActivity activity;

        private LiveMessageRecorderActivitySubcomponentImpl(LiveMessageRecorderActivitySubcomponentBuilder builder) {
            initialize(builder);
        }

        // Injector factories for every fragment this activity can host, keyed by fragment class.
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentClassMap() {
            // Capacity 20 equals the 19 shared entries plus LiveMessagingPanel. This map has no
            // GiftersFragment entry, so that fragment cannot be injected through this activity's
            // support injector.
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(20)
                    .put(SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentInjector)
                    .put(SessionTopLeaderboardDialog.class, (Provider) TangoAppComponent.this.sessionTopLeaderboardBuilderProvider)
                    .put(PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndBuilderProvider)
                    .put(VipMiniProfileDialog.class, (Provider) TangoAppComponent.this.vipMiniProfileBuilderProvider)
                    .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressBuilderProvider)
                    .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipBuilderProvider)
                    .put(BecomeVipFragment2.class, (Provider) TangoAppComponent.this.profileVipFragmentProvider)
                    .put(LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveInjector)
                    .put(LiveMessageRecorderFragment.class, (Provider) TangoAppComponent.this.liveMessageRecorderFragmentBuilderProvider)
                    .put(RemoveUserFragment.class, (Provider) TangoAppComponent.this.removeUserBuilderProvider)
                    .put(ReportBroadcastFragment.class, (Provider) TangoAppComponent.this.reportBroadcastBuilderProvider)
                    .put(SocialLiveFragment2.class, (Provider) TangoAppComponent.this.socialLiveFragment2BuilderProvider)
                    .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusProvider)
                    .put(ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserBuilderProvider)
                    .put(FeedComposeDialog.class, (Provider) TangoAppComponent.this.mediaPickerBuilderProvider)
                    .put(ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSwigProvider)
                    .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentProvider)
                    .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusProvider)
                    .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubBuilderProvider)
                    .put(LiveMessagingPanel.class, (Provider) liveFragmentComponentProvider)
                    .build();
        }

        /**
         * Creates a new dispatcher per call, used once for the activity and once for each panel
         * injection.
         */
        private DispatchingAndroidInjector<Fragment> childFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentClassMap());
        }

        /**
         * Builds a new CameraSession.Factory per injection from the outer video router and the
         * config value, which is cast to ConfigValuesProvider.
         */
        private CameraSession.Factory mediaHelperState() {
            return new CameraSession.Factory(TangoAppComponent.this.videoRouter(),
                    (ConfigValuesProvider) TangoAppComponent.this.configValuesProvider.get());
        }

        /**
         * Depends on the activity field that initialize sets. It is called only from injection,
         * after the constructor has run, so the field is already set.
         */
        private Object liveMessageRecorderHelper() {
            return LiveMessageRecorderHelperFactory.provideHelper(activity);
        }

        private void initialize(LiveMessageRecorderActivitySubcomponentBuilder builder) {
            // Each get() returns a new builder, so every LiveMessagingPanel gets its own panel
            // subcomponent.
            liveFragmentComponentProvider = new Provider<LiveMessagingPanelModule.LiveMessagingPanelSubcomponent.Builder>() {
                @Override
                public LiveMessagingPanelModule.LiveMessagingPanelSubcomponent.Builder get() {
                    return new LiveMessagingPanelSubcomponentBuilder();
                }
            };
            // Must come before the factories below that take activityProvider; creating them
            // earlier would pass a null field.
            activityProvider = InstanceFactory.create(builder.activity);
            agoraEngine = AgoroSdkFacadeFactory.create((Provider) activityProvider, TangoAppComponent.this.utilProvider);
            callServiceProvider = DoubleCheck.provider(agoraEngine);
            activity = builder.activity;
            // Session, listener, translation config and bottom panel are each wrapped in
            // DoubleCheck, so the activity side and every panel see one instance per subcomponent.
            liveStreamSessionProvider = DoubleCheck.provider(FragmentSessionFactory.create((Provider) activityProvider));
            textSubmitListenerProvider = DoubleCheck.provider(FragmentListenerFactory.create((Provider) activityProvider));
            translationConfigProvider = DoubleCheck.provider(LiveMessageRecorderTranslationsFactory.create());
            liveBottomPanelProvider = DoubleCheck.provider(FragmentPanelFactory.create((Provider) activityProvider));
            // Created last because it takes the three memoized providers above, so the presenter
            // uses the same session, listener and bottom panel holder that the panel receives.
            livePresenterProvider = DoubleCheck.provider(LivePresenterFactory.create(textSubmitListenerProvider,
                    liveStreamSessionProvider, liveBottomPanelProvider));
        }

        @Override
        public void inject(LiveMessageRecorderActivity activity) {
            injectLiveMessageRecorderActivity(activity);
        }

        private LiveMessageRecorderActivity injectLiveMessageRecorderActivity(LiveMessageRecorderActivity activity) {
            // The support injector is this activity's own map, which is how a LiveMessagingPanel
            // added here finds liveFragmentComponentProvider.
            FragmentInjectorUtils.injectSupportFragmentInjector(activity, childFragmentInjector());
            FragmentInjectorUtils.injectFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
            LiveBaseActivityInjector.injectCameraSessionFactory(activity, mediaHelperState());
            // The outer vip service value is cast to VipService2, and the logger comes from the
            // shared biLoggerProvider.
            LiveBaseActivityInjector.injectVipService(activity, (VipService2) TangoAppComponent.this.vipServiceProvider.get());
            LiveBaseActivityInjector.injectLiveEventLogger(activity, (LiveEventLogger) TangoAppComponent.this.biLoggerProvider.get());
            LiveBaseActivityInjector.injectLiveDependency(activity, LiveDependencyFactory.provide());
            // The memoized EffectController, shared across repeated injections of this
            // subcomponent, is passed as the call context.
            LiveMessageRecorderActivityMembersInjector.injectCallContext(activity, callServiceProvider.get());
            LiveMessageRecorderActivityMembersInjector.injectViewState(activity, (Object) TangoAppComponent.this.viewStateProvider.get());
            // A new helper is created on each injection, since liveMessageRecorderHelper is not
            // memoized.
            LiveMessageRecorderActivityMembersInjector.injectControllerState(activity, liveMessageRecorderHelper());
            return activity;
        }

        /**
         * Subcomponent for LiveMessagingPanel that reads the enclosing activity subcomponent's
         * memoized providers through LiveMessageRecorderActivitySubcomponentImpl.this.
         */
        private final class LiveMessagingPanelSubcomponentImpl implements LiveMessagingPanelModule.LiveMessagingPanelSubcomponent {
            private LiveMessagingPanelSubcomponentImpl(LiveMessagingPanelSubcomponentBuilder builder) {}

            /**
             * A new view model factory is created per panel injection over the outer translations
             * repository.
             */
            private TranslationsViewModelFactory createFragmentTranslationsViewModelFactory() {
                return new TranslationsViewModelFactory(
                        (TranslationsRepository) TangoAppComponent.this.translationsRepositoryProvider.get());
            }

            @Override
            public void inject(LiveMessagingPanel panel) {
                injectLiveMessagingPanel(panel);
            }

            private LiveMessagingPanel injectLiveMessagingPanel(LiveMessagingPanel panel) {
                // Nested fragments of the panel are dispatched through the enclosing activity's
                // map.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(panel, LiveMessageRecorderActivitySubcomponentImpl.this.childFragmentInjector());
                // Receives the same memoized session holder as the presenter built in initialize.
                LiveMessagingPanelInjector.injectLiveStreamSession(panel,
                        LiveMessageRecorderActivitySubcomponentImpl.this.liveStreamSessionProvider.get());
                // The text submit listener is passed as the panel's live broadcast component and
                // is the same instance the presenter holds.
                LiveMessagingPanelInjector.injectLiveBroadcastComponent(panel,
                        LiveMessageRecorderActivitySubcomponentImpl.this.textSubmitListenerProvider.get());
                LiveMessagingPanelInjector.injectTranslationsViewModelFactory(panel, createFragmentTranslationsViewModelFactory());
                LiveMessagingPanelInjector.injectTranslationsConfig(panel,
                        LiveMessageRecorderActivitySubcomponentImpl.this.translationConfigProvider.get());
                LiveMessagingPanelInjector.injectCollectionsHelper(panel,
                        (UserCollectedItemsRepository) TangoAppComponent.this.userCollectedItemsRepositoryProvider.get());
                LiveMessagingPanelInjector.injectMusicPlayerController(panel,
                        PlayerProvider.providePlayerChecked(TangoAppComponent.this.musicComponent));
                // The panel's input goes to the memoized presenter cast to InputTunnel. The cast
                // throws ClassCastException during injection if the presenter does not implement
                // that interface.
                LiveMessagingPanelInjector.injectInputTunnel(panel,
                        (InputTunnel) LiveMessageRecorderActivitySubcomponentImpl.this.livePresenterProvider.get());
                return panel;
            }
        }

        /**
         * Builder for LiveMessagingPanelSubcomponentImpl, seeded with the panel before build().
         */
        private final class LiveMessagingPanelSubcomponentBuilder extends LiveMessagingPanelModule.LiveMessagingPanelSubcomponent.Builder {
            private LiveMessagingPanel panel;

            @Override
            public LiveMessagingPanelModule.LiveMessagingPanelSubcomponent build() {
                // An unseeded builder fails here with the panel's canonical class name followed by
                // " must be set".
                if (panel == null) {
                    throw new IllegalStateException(LiveMessagingPanel.class.getCanonicalName() + " must be set");
                }
                return new LiveMessagingPanelSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(LiveMessagingPanel panel) {
                this.panel = Preconditions.checkNotNull(panel);
            }
        }
    }

    /**
     * Builder for LiveMessageRecorderActivitySubcomponentImpl. The seeded activity is read both as
     * a provider and as a plain field during initialize.
     */
    private final class LiveMessageRecorderActivitySubcomponentBuilder
            extends LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent.Builder {
        private LiveMessageRecorderActivity activity;

        @Override
        public LiveMessageRecorderActivityModule.LiveMessageRecorderActivitySubcomponent build() {
            if (activity == null) {
                throw new IllegalStateException(LiveMessageRecorderActivity.class.getCanonicalName() + " must be set");
            }
            return new LiveMessageRecorderActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LiveMessageRecorderActivity activity) {
            // A null activity is rejected immediately with NullPointerException, so a non-null
            // field always means a usable seed.
            this.activity = Preconditions.checkNotNull(activity);
        }
    }
}
