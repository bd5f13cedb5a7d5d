/*
 * Wires fragment and dialog injection for the app through dagger.android. Each screen-level
 * component builds a map from a fragment class to a provider of that fragment's injector builder.
 * It wraps the map in a DispatchingAndroidInjector, which picks the builder by the fragment's
 * concrete class. The app-wide builder providers held in the outer fields are copied into both the
 * recorder-side roulette map and the player map, next to the entries only that screen supplies.
 * Builders such as the comments, recorder and roulette ones must be seeded with their target
 * before build, or build throws IllegalStateException. On the recorder screen, a roulette
 * component shares one memoized game behavior between the roulette fragment and its info and
 * cancel dialogs.
 */
package com.prisatro.app;

import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import com.prisatro.app.live.LiveEventProvider;
import com.prisatro.app.live.LiveStreamSession;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivity;
import com.prisatro.app.live.broadcast.StartPrivateLiveDialog;
import com.prisatro.app.live.games.GameDirector;
import com.prisatro.app.live.notification.StreamNotificationFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragment;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import java.util.List;
import java.util.Map;
import javax.inject.Provider;
import me.tango.android.tcnn.presentation.TcnnPresenter_Factory;
import me.tango.android.tcnn.presentation.TcnnUiConfig;
import me.tango.games.roulette.RouletteComponentHolder;
import me.tango.games.roulette.RouletteFragment;
import me.tango.games.roulette.dialog.CancelDialog;
import me.tango.games.roulette.dialog.CancelDialogModule;
import me.tango.games.roulette.inject.InfoDialog;
import me.tango.games.roulette.dialog.InfoDialogModule;

/**
 * Dependency graph of the app: holds the injector builders of its fragments and the subcomponents
 * of the live broadcast recorder and player screens.
 */
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * App-wide injector builder providers. Each one is put into both the roulette map and the
     * player map under its fragment class, so a fragment of that class draws its builder from the
     * same provider whichever of those screens dispatches it.
     */
    private Provider<com.prisatro.app.profile.vip.fragment.VipProgressFragmentModule.VipProgressFragmentSubcomponent.Builder> vipProgressFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.BecomeVipFragmentModule.BecomeVipFragmentSubcomponent.Builder> becomeVipFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.GoVipFragmentModule.GoVipFragmentSubcomponent.Builder> goVipFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.LiveOfferFragmentModule.LiveOfferFragmentSubcomponent.Builder> liveOfferFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.privacy.LivePrivacyReminderDialogModule.LivePrivacyReminderDialogSubcomponent.Builder> livePrivacyReminderDialogBuilderProvider;
    private Provider<com.prisatro.app.live.LiveSummaryFragmentModule.LiveSummaryFragmentSubcomponent.Builder> liveSummaryFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.ReportBroadcastDialogModule.ReportBroadcastDialogSubcomponent.Builder> reportBroadcastDialogBuilderProvider;
    private Provider<com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionFragmentModule.LiveSectionFragmentSubcomponent.Builder> liveSectionFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragmentModule.ProfileVipStatusFragmentSubcomponent.Builder> profileVipStatusFragmentBuilderProvider;
    private Provider<com.prisatro.app.social.report.ReportUserDialogModule.ReportUserDialogSubcomponent.Builder> reportUserDialogBuilderProvider;
    private Provider<com.prisatro.app.social.media_picker.MediaPickerFragmentModule.MediaPickerFragmentSubcomponent.Builder> mediaPickerFragmentBuilderProvider;
    private Provider<com.prisatro.app.contact.swig.ContactSearchFragmentModule.ContactSearchFragmentSubcomponent.Builder> contactSearchFragmentBuilderProvider;
    private Provider<com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent.Builder> commentsFragmentBuilderProvider;
    private Provider<com.prisatro.app.profile.vip.fragment.RefillVipStatusFragmentModule.RefillVipStatusFragmentSubcomponent.Builder> refillVipStatusFragmentBuilderProvider;
    private Provider<SocialHubFragmentModule.SocialHubFragmentSubcomponent.Builder> socialHubFragmentBuilderProvider;
    /**
     * createLiveSettings casts this provider's value to both LiveConfig and GiftConfig. The object
     * it supplies must implement both types, or that method throws ClassCastException.
     */
    private Provider<com.prisatro.app.config.remote.RemoteConfig> remoteConfigProvider;
    private Provider<com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragmentModule.SocialLiveFragmentSubcomponent.Builder> socialLiveFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.broadcast.BroadcastInfoFragmentModule.BroadcastInfoFragmentSubcomponent.Builder> broadcastInfoFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.broadcast.PlayerEndFragmentModule.PlayerEndFragmentSubcomponent.Builder> playerEndFragmentBuilderProvider;
    private Provider<com.prisatro.app.live.LiveStreamsFragmentModule.LiveStreamsFragmentSubcomponent.Builder> liveStreamsFragmentBuilderProvider;
    /**
     * createGiftPresenter in the player component reads this and giftRepositoryProvider, taking a
     * fresh get from each on every call.
     */
    private Provider<com.prisatro.app.navigation.controller.NavigationController> navigationControllerProvider;
    private Provider<com.prisatro.app.live.gift.domain.GiftRepository> giftRepositoryProvider;

    /**
     * Holds the comments fragment until build, then passes itself to a new
     * CommentsFragmentInjector. dagger.android's AndroidInjector.Builder.create calls seedInstance
     * and then build, which is the normal way this builder is driven.
     */
    private final class CommentsFragmentBuilder extends com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent.Builder {
        private CommentsFragment commentsFragment;

        @Override
        public com.prisatro.app.social.CommentsFragmentModule.CommentsFragmentSubcomponent build() {
            // Reached only when build runs before any seedInstance call. The message names the
            // fragment class, for example its canonical name followed by " must be set".
            if (this.commentsFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            } else {
                return new CommentsFragmentInjector(this);
            }
        }

        @Override
        public void seedInstance(CommentsFragment fragment) {
            // checkNotNull makes a null fragment fail here with NullPointerException. The null
            // check in build therefore only catches the case where seedInstance was never called.
            this.commentsFragment = Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injects the contact search fragment. The constructor takes the builder but keeps nothing
     * from it, so every value comes from the enclosing app component.
     */
    private final class ContactFragmentInjector implements com.prisatro.app.contact.swig.ContactSearchFragmentModule.ContactSearchFragmentSubcomponent {
        private ContactFragmentInjector(ContactSwigBuilder builder) {

        }

        @Override
        public void inject(com.prisatro.app.contact.swig.ContactSearchFragment instance) {
            injectContactFields(instance);
        }

        /**
         * Takes the contact util from the app-level utilProvider on each injection and casts it to
         * ContactUtil. If the provider yields another type, the cast throws ClassCastException
         * here. Returns the same fragment it was given.
         */
        private com.prisatro.app.contact.swig.ContactSearchFragment injectContactFields(com.prisatro.app.contact.swig.ContactSearchFragment instance) {
            com.prisatro.app.contact.swig.ContactSearchFragment_MembersInjector.injectContactUtil(instance,
                    (com.prisatro.call_base.util.ContactUtil) TangoAppComponent.this.utilProvider.get());
            return instance;
        }
    }

    /**
     * Recorder-screen component. Its providers for the live screen, notification, navigation,
     * photobooth drawer, private live, top gifters, watchers and beauty fragments, plus
     * rouletteGameFactory, form the recorder part of the roulette component's map. Its three games
     * modules feed the roulette game behavior.
     */
    private final class LiveBroadcastRecorderComponent implements com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivityModule.LiveBroadcastRecorderSubcomponent {
        private Provider<LiveBroadcastRecorderActivity> activityProvider;
        private Provider<com.prisatro.app.live.LiveScreenFragmentModule.LiveScreenFragmentSubcomponent.Builder> liveFragmentInjectorFactory;
        /**
         * Put in the roulette map under RouletteFragment, so dispatching a RouletteFragment
         * through that map resolves to the builder this provider yields.
         */
        private Provider<RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder> rouletteGameFactory;
        private Provider<com.prisatro.app.live.notification.StreamNotificationFragmentModule.StreamNotificationFragmentSubcomponent.Builder> notificationInjectorFactory;
        private Provider<com.prisatro.app.navigation.NavigationFragmentModule.NavigationFragmentSubcomponent.Builder> navigationFragmentProvider;
        private Provider<com.prisatro.call_base.photobooth.drawer.PhotoboothBottomDrawerFragmentModule.PhotoboothBottomDrawerFragmentSubcomponent.Builder> photoboothDrawerProvider;
        private Provider<com.prisatro.app.live.broadcast.StartPrivateLiveDialogModule.StartPrivateLiveDialogSubcomponent.Builder> startPrivateLiveDialogBuilderProvider;
        private Provider<com.prisatro.app.live.broadcast.TopGiftersFragmentModule.TopGiftersFragmentSubcomponent.Builder> topGiftersFragmentBuilderProvider;
        private Provider<com.prisatro.app.live.broadcast.PrivateSessionWatchersFragmentModule.PrivateSessionWatchersFragmentSubcomponent.Builder> privateSessionWatchersFragmentBuilderProvider;
        private Provider<com.prisatro.app.live.beauty.BeautyFragmentModule.BeautyFragmentSubcomponent.Builder> beautyInjectorFactory;
        /**
         * injectRouletteFields calls get on this once per roulette fragment injection and hands
         * the value to RouletteInjectors.injectModel.
         */
        private Provider<me.tango.analytics.AnalyticsEvent> analyticsProvider;
        /**
         * RouletteComponent.initialize reads these three module fields when a roulette component
         * is constructed. They must already hold their instances before any roulette builder's
         * build runs, because whatever they hold at that moment is what the roulette providers
         * capture.
         */
        private com.prisatro.app.live.games.GamesModule gamesModule;
        private com.prisatro.app.live.games.GamesSettingsModule gamesSettingsModule;
        private com.prisatro.app.live.games.GamesProviderModule gamesProviderModule;

        /**
         * Component for one seeded RouletteFragment. Its providers are created once in initialize.
         * It injects that fragment and any InfoDialog or CancelDialog dispatched to it, each
         * through a dispatching injector over the same 30-entry map.
         */
        private final class RouletteComponent implements RouletteComponentHolder.RouletteComponent {
            private Provider<RouletteFragment> rouletteFragmentProvider;

            /**
             * Yields a new RouletteBetBuilder on every get. Two InfoDialogs injected in turn
             * therefore never share a seeded target.
             */
            private Provider<InfoDialogModule.InfoDialogSubcomponent.Builder> rouletteBetFragmentProvider;

            /**
             * The CancelDialog counterpart of the bet provider: every get constructs a new
             * RouletteResultBuilder.
             */
            private Provider<CancelDialogModule.CancelDialogSubcomponent.Builder> rouletteResultFragmentProvider;

            /**
             * Model provider built from the builder's BindingModule and the recorder's
             * gamesModule. The subject, engine and listener providers below also take the fragment
             * instance provider.
             */
            private me.tango.games.roulette.RouletteModelProvider rouletteBetModule;

            private me.tango.games.roulette.RouletteSubjectProvider rouletteResultModule;

            private me.tango.games.roulette.RouletteEngineProvider rouletteWheelModule;

            private me.tango.games.roulette.RouletteListenerProvider rouletteListenerModule;

            /**
             * initialize memoizes this with DoubleCheck. One GameBehavior per RouletteComponent is
             * shared by the fragment's listener and by both dialog view configs.
             */
            private Provider<me.tango.games.roulette.behavior.GameBehavior> rouletteTableModule;

            private RouletteComponent(RouletteSubcomponentBuilder builder) {
                this.initialize(builder);
            }

            /**
             * Dispatch table for this component: 19 app-wide entries, 9 recorder entries and the 2
             * roulette dialogs, which adds up to the 30 passed to newMapBuilder as the expected
             * size. The raw Provider casts let each typed subcomponent builder provider stand in
             * for the declared AndroidInjector.Factory value type.
             */
            private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
                return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(30)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.BroadcastInfoFragment.class, (Provider) TangoAppComponent.this.broadcastInfoFragmentBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndFragmentBuilderProvider)
                        .put(com.prisatro.app.live.LiveStreamsFragment.class, (Provider) TangoAppComponent.this.liveStreamsFragmentBuilderProvider)
                        .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentBuilderProvider)
                        .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentBuilderProvider)
                        .put(com.prisatro.app.profile.vip.fragment.GoVipFragment.class, (Provider) TangoAppComponent.this.goVipFragmentBuilderProvider)
                        .put(com.prisatro.app.live.LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveOfferFragmentBuilderProvider)
                        .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.livePrivacyReminderDialogBuilderProvider)
                        .put(com.prisatro.app.live.LiveSummaryFragment.class, (Provider) TangoAppComponent.this.liveSummaryFragmentBuilderProvider)
                        .put(com.prisatro.app.live.ReportBroadcastDialog.class, (Provider) TangoAppComponent.this.reportBroadcastDialogBuilderProvider)
                        .put(com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionFragment.class, (Provider) TangoAppComponent.this.liveSectionFragmentBuilderProvider)
                        .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentBuilderProvider)
                        .put(com.prisatro.app.social.report.ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserDialogBuilderProvider)
                        .put(com.prisatro.app.social.media_picker.MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentBuilderProvider)
                        .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSearchFragmentBuilderProvider)
                        .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentBuilderProvider)
                        .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentBuilderProvider)
                        .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubFragmentBuilderProvider)
                        .put(RouletteFragment.class, (Provider) LiveBroadcastRecorderComponent.this.rouletteGameFactory)
                        .put(PhotoboothBottomDrawerFragment.class, (Provider) LiveBroadcastRecorderComponent.this.photoboothDrawerProvider)
                        .put(StartPrivateLiveDialog.class, (Provider) LiveBroadcastRecorderComponent.this.startPrivateLiveDialogBuilderProvider)
                        .put(com.prisatro.app.live.broadcast.TopGiftersFragment.class, (Provider) LiveBroadcastRecorderComponent.this.topGiftersFragmentBuilderProvider)
                        .put(com.prisatro.app.live.LiveScreenFragment.class, (Provider) LiveBroadcastRecorderComponent.this.liveFragmentInjectorFactory)
                        .put(com.prisatro.app.live.broadcast.PrivateSessionWatchersFragment.class, (Provider) LiveBroadcastRecorderComponent.this.privateSessionWatchersFragmentBuilderProvider)
                        .put(com.prisatro.app.navigation.NavigationFragment.class, (Provider) LiveBroadcastRecorderComponent.this.navigationFragmentProvider)
                        .put(StreamNotificationFragment.class, (Provider) LiveBroadcastRecorderComponent.this.notificationInjectorFactory)
                        .put(com.prisatro.app.live.beauty.BeautyFragment.class, (Provider) LiveBroadcastRecorderComponent.this.beautyInjectorFactory)
                        .put(InfoDialog.class, (Provider) rouletteBetFragmentProvider)
                        .put(CancelDialog.class, (Provider) rouletteResultFragmentProvider)
                        .build();
            }

            /**
             * Builds a new map and DispatchingAndroidInjector on every call; nothing is cached.
             * The injector looks a fragment up by its concrete class. Injecting a class with no
             * entry in the map throws IllegalArgumentException.
             */
            private DispatchingAndroidInjector<Fragment> fragmentInjector() {
                return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
            }

            /**
             * Every call derives a new status-based view config from the shared GameBehavior. The
             * InfoDialog injection path uses it.
             */
            private InfoDialog.ViewConfig createInfoDialogViewConfig() {
                return me.tango.games.roulette.behavior.RouletteStatusProvider.provideStatusValue(rouletteTableModule.get());
            }

            /**
             * Reads the same shared GameBehavior as the info config, but through the state
             * provider, and the CancelDialog injection path uses it.
             */
            private CancelDialog.CancelDialogViewConfig createCancelDialogViewConfig() {
                return me.tango.games.roulette.behavior.RouletteStateProvider.provideStateValue(rouletteTableModule.get());
            }

            /**
             * Order matters here. The fragment InstanceFactory must exist before the subject,
             * engine and listener providers that take it. The memoized view-model provider comes
             * last because it takes all four roulette providers plus the recorder's three games
             * modules.
             */
            private void initialize(RouletteSubcomponentBuilder builder) {
                // Anonymous providers rather than one shared builder. A builder holds a single
                // seeded dialog, so every get must hand out a fresh one.
                this.rouletteBetFragmentProvider = new Provider<InfoDialogModule.InfoDialogSubcomponent.Builder>() {
                    @Override
                    public InfoDialogModule.InfoDialogSubcomponent.Builder get() {
                        return this.createBetBuilder();
                    }

                    private InfoDialogModule.InfoDialogSubcomponent.Builder createBetBuilder() {
                        return new RouletteBetBuilder();
                    }
                };
                this.rouletteResultFragmentProvider = new Provider<CancelDialogModule.CancelDialogSubcomponent.Builder>() {
                    @Override
                    public CancelDialogModule.CancelDialogSubcomponent.Builder get() {
                        return this.createResultBuilder();
                    }

                    private CancelDialogModule.CancelDialogSubcomponent.Builder createResultBuilder() {
                        return new RouletteResultBuilder();
                    }
                };
                // The model provider depends on the module and the recorder's gamesModule, not on
                // the fragment, unlike the next three providers.
                this.rouletteBetModule = me.tango.games.roulette.RouletteModelProvider.create(builder.rouletteModuleInstance,
                        LiveBroadcastRecorderComponent.this.gamesModule);
                // InstanceFactory rejects null, but RouletteSubcomponentBuilder.build has already
                // thrown if no fragment was seeded. By this point the seeded fragment is present
                // to wrap.
                this.rouletteFragmentProvider = InstanceFactory.create(builder.rouletteFragment);
                this.rouletteResultModule = me.tango.games.roulette.RouletteSubjectProvider.create(builder.rouletteModuleInstance, this.rouletteFragmentProvider);
                this.rouletteWheelModule = me.tango.games.roulette.RouletteEngineProvider.create(builder.rouletteModuleInstance, this.rouletteFragmentProvider);
                this.rouletteListenerModule = me.tango.games.roulette.RouletteListenerProvider.create(builder.rouletteModuleInstance, this.rouletteFragmentProvider);
                // DoubleCheck creates the GameBehavior on the first get and returns that instance
                // on every later get from this component. This is the sharing the dialogs and the
                // fragment rely on.
                this.rouletteTableModule = DoubleCheck.provider(me.tango.games.roulette.behavior.RouletteViewModelProvider.create(
                        this.rouletteBetModule, this.rouletteResultModule, LiveBroadcastRecorderComponent.this.gamesSettingsModule,
                        LiveBroadcastRecorderComponent.this.gamesProviderModule, LiveBroadcastRecorderComponent.this.gamesModule,
                        this.rouletteWheelModule, this.rouletteListenerModule));
            }

            @Override
            public void inject(RouletteFragment instance) {
                injectRouletteFields(instance);
            }

            /**
             * The child fragment injector is installed first, so fragments dispatched from the
             * roulette fragment resolve through this component's map, including the two roulette
             * dialogs. Analytics, the roulette game source and the games component then come from
             * the recorder component. The listener is the memoized behavior. Returns the same
             * fragment it was given.
             */
            private RouletteFragment injectRouletteFields(RouletteFragment instance) {
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, fragmentInjector());
                me.tango.games.roulette.RouletteInjectors.injectModel(instance, LiveBroadcastRecorderComponent.this.analyticsProvider.get());
                // The game source and the games component are requested from the recorder
                // component on every injection. The listener below is instead the single memoized
                // instance.
                me.tango.games.roulette.RouletteInjectors.injectBet(instance, LiveBroadcastRecorderComponent.this.createRouletteComponent());
                me.tango.games.roulette.RouletteInjectors.injectEvent(instance, LiveBroadcastRecorderComponent.this.createGamesComponent());
                me.tango.games.roulette.RouletteInjectors.injectListener(instance, rouletteTableModule.get());
                return instance;
            }

            /**
             * Injects one CancelDialog. The builder passed in is not kept, since every injected
             * value comes from the enclosing RouletteComponent.
             */
            private final class RouletteResultComponent implements CancelDialogModule.CancelDialogSubcomponent {
                private RouletteResultComponent(RouletteResultBuilder builder) {

                }

                @Override
                public void inject(CancelDialog instance) {
                    injectCancelDialogFields(instance);
                }

                /**
                 * Gives the dialog a child injector over the same 30-entry map. Its view config is
                 * derived from the same memoized GameBehavior that the roulette fragment's
                 * listener receives.
                 */
                private CancelDialog injectCancelDialogFields(CancelDialog instance) {
                    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, RouletteComponent.this.fragmentInjector());
                    me.tango.games.roulette.dialog.CancelDialog_MembersInjector.injectViewConfig(instance,
                            RouletteComponent.this.createCancelDialogViewConfig());
                    return instance;
                }
            }

            /**
             * Builder for CancelDialog, following the same seed-then-build contract as the other
             * builders. Each build returns a new RouletteResultComponent.
             */
            private final class RouletteResultBuilder extends CancelDialogModule.CancelDialogSubcomponent.Builder {
                private CancelDialog rouletteResultTarget;

                @Override
                public CancelDialogModule.CancelDialogSubcomponent build() {
                    if (rouletteResultTarget == null) {
                        throw new IllegalStateException(CancelDialog.class.getCanonicalName() + " must be set");
                    } else {
                        return new RouletteResultComponent(this);
                    }
                }

                @Override
                public void seedInstance(CancelDialog instance) {
                    rouletteResultTarget = Preconditions.checkNotNull(instance);
                }
            }

            /**
             * Injects one InfoDialog along the same path as the cancel dialog, but with the
             * status-based view config instead of the state-based one.
             */
            private final class RouletteBetComponent implements InfoDialogModule.InfoDialogSubcomponent {
                private RouletteBetComponent(RouletteBetBuilder builder) {

                }

                @Override
                public void inject(InfoDialog instance) {
                    injectInfoDialogFields(instance);
                }

                private InfoDialog injectInfoDialogFields(InfoDialog instance) {
                    dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector.injectChildFragmentInjector(instance, RouletteComponent.this.fragmentInjector());
                    me.tango.games.roulette.dialog.InfoDialog_MembersInjector.injectViewConfig(instance,
                            RouletteComponent.this.createInfoDialogViewConfig());
                    return instance;
                }
            }

            /**
             * Builder for InfoDialog, created afresh by rouletteBetFragmentProvider on each get.
             * It must be seeded before build.
             */
            private final class RouletteBetBuilder extends InfoDialogModule.InfoDialogSubcomponent.Builder {
                private InfoDialog rouletteBetTarget;

                @Override
                public InfoDialogModule.InfoDialogSubcomponent build() {
                    if (rouletteBetTarget == null) {
                        throw new IllegalStateException(InfoDialog.class.getCanonicalName() + " must be set");
                    } else {
                        return new RouletteBetComponent(this);
                    }
                }

                @Override
                public void seedInstance(InfoDialog instance) {
                    rouletteBetTarget = Preconditions.checkNotNull(instance);
                }
            }
        }

        /**
         * Builder for the roulette component. It holds the BindingModule and the target fragment
         * until build hands itself to a new RouletteComponent.
         */
        private final class RouletteSubcomponentBuilder extends RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder {
            private RouletteFragment.BindingModule rouletteModuleInstance;

            private RouletteFragment rouletteFragment;

            @Override
            public RouletteComponentHolder.RouletteComponent build() {
                // The module is optional and defaults to a new BindingModule; only the fragment is
                // required. If no fragment was seeded, the default module is created and then
                // discarded when the next check throws.
                if (rouletteModuleInstance == null) {
                    rouletteModuleInstance = new RouletteFragment.BindingModule();
                }

                if (rouletteFragment == null) {
                    throw new IllegalStateException(RouletteFragment.class.getCanonicalName() + " must be set");
                } else {
                    return new RouletteComponent(this);
                }
            }

            @Override
            public void seedInstance(RouletteFragment instance) {
                // checkNotNull rejects null here, so the fragment check in build only fires when
                // seedInstance was never called.
                rouletteFragment = Preconditions.checkNotNull(instance);
            }
        }
    }

    /**
     * Builder for the recorder component. build throws IllegalStateException naming
     * LiveBroadcastRecorderActivity if no activity was seeded. seedInstance rejects null with
     * NullPointerException.
     */
    private final class LiveBroadcastRecorderComponentBuilder extends com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivityModule.LiveBroadcastRecorderSubcomponent.Builder {
        private LiveBroadcastRecorderActivity liveBroadcastRecorderActivity;

        @Override
        public com.prisatro.app.live.broadcast.LiveBroadcastRecorderActivityModule.LiveBroadcastRecorderSubcomponent build() {
            if (this.liveBroadcastRecorderActivity == null) {
                throw new IllegalStateException(LiveBroadcastRecorderActivity.class.getCanonicalName() + " must be set");
            } else {
                return new LiveBroadcastRecorderComponent(this);
            }
        }

        @Override
        public void seedInstance(LiveBroadcastRecorderActivity activity) {
            this.liveBroadcastRecorderActivity = Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Player-screen component. Its providers for the event holder, controls, live screen,
     * broadcast, roulette, notification, navigation and music-pick fragments form the player part
     * of its 27-entry map. Helper methods derive settings, presenters and activity-backed objects
     * on demand.
     */
    private final class LiveBroadcastPlayerComponent implements com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivityModule.LiveBroadcastPlayerSubcomponent {
        private Provider<LiveBroadcastPlayerActivity> broadcastActivityProvider;

        /**
         * Plain activity reference, not a provider. The event holder callback, controls listener,
         * game sessions, private live config and broadcast host helpers all pass it to their
         * factories, so it must be assigned before any of them runs.
         */
        private LiveBroadcastPlayerActivity activity;

        private Provider<com.prisatro.app.live.LiveEventHolderFragmentModule.LiveEventHolderFragmentSubcomponent.Builder> liveFragmentProviderForBroadcast;

        private Provider<com.prisatro.app.live.broadcast.BroadcastControlsFragmentModule.BroadcastControlsFragmentSubcomponent.Builder> broadcastControlsFragmentProvider;

        private Provider<com.prisatro.app.live.LiveScreenFragmentModule.LiveScreenFragmentSubcomponent.Builder> liveScreenProvider;

        private Provider<com.prisatro.app.live.broadcast.LiveBroadcastFragmentModule.LiveBroadcastFragmentSubcomponent.Builder> broadcastFragmentProvider;

        /**
         * Put in this component's map under RouletteFragment. A roulette fragment dispatched
         * through the player map uses this provider, not the recorder's rouletteGameFactory.
         */
        private Provider<RouletteComponentHolder.RouletteComponent.RouletteComponentBuilder> rouletteModuleProvider;

        private Provider<com.prisatro.app.live.notification.StreamNotificationFragmentModule.StreamNotificationFragmentSubcomponent.Builder> notificationFragmentProvider;

        private Provider<com.prisatro.app.music.PickMusicForLiveGiftFragmentModule.PickMusicForLiveGiftFragmentSubcomponent.Builder> musicFragmentProvider;

        private Provider<io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsListProvider;

        private Provider<com.prisatro.app.util.ValueHolder<ViewGroup>> containerHolderProvider;

        private Provider<android.support.v4.app.FragmentManager> fragmentManagerProvider;

        private com.prisatro.app.live.broadcast.BroadcastPresenterFactory broadcastPresenter;

        private com.prisatro.app.live.broadcast.BroadcastHelperFactory broadcastHelper;

        private Provider<com.prisatro.app.navigation.NavigationFragmentModule.NavigationFragmentSubcomponent.Builder> navigationFragmentProvider;

        private Provider<io.reactivex.subjects.Subject<com.prisatro.app.live.result.BroadcastResult>> liveBroadcastResultSubjectProvider;

        /**
         * createRouletteComponent takes a GameDirector from this provider on each call and wraps
         * it as a roulette game source.
         */
        private Provider<GameDirector> gameDirectorProvider;

        private Provider<android.arch.lifecycle.ViewModelProvider> lifecycleProvider;

        private Provider<TcnnUiConfig> tcnnConfigProvider;

        private TcnnPresenter_Factory tcnnPresenterFactory;

        private Provider<com.prisatro.app.live.BottomPanel.Config> bottomPanelConfigProvider;

        private Provider<com.prisatro.app.util.ValueHolder<LiveStreamSession<?>>> liveStreamSessionProvider;

        private Provider<io.reactivex.subjects.Subject<List<LiveEventProvider.LiveEvent.GameEvent>>> liveEventsSubjectProvider;

        private Provider<io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification>> notificationSubjectProvider;

        private Provider<SoundPool> soundPoolProvider;

        private Provider<me.tango.analytics.AnalyticsEvent> analyticsProvider;

        private Provider<me.tango.analytics.AnalyticsSettings> analyticsSettingsProvider;

        private com.prisatro.app.translations.config.ServiceFactory serviceFactory;

        private Provider<com.prisatro.app.service.core.AppService> appServiceProvider;

        private Provider<com.prisatro.app.live.BottomPanel.Factory> bottomPanelFactoryProvider;

        private Provider<com.prisatro.app.util.ValueHolder<com.prisatro.app.live.BottomPanel>> bottomPanelProvider;

        private Provider<com.prisatro.app.live.LiveMessageController> liveMessageControllerProvider;

        /**
         * This component holds its own set of the three games modules. The recorder component's
         * fields of the same names are separate and not shared with it.
         */
        private com.prisatro.app.live.games.GamesModule gamesModule;

        private com.prisatro.app.live.games.GamesSettingsModule gamesSettingsModule;

        private com.prisatro.app.live.games.GamesProviderModule gamesProviderModule;

        private Provider<io.reactivex.Observable<StreamNotificationFragment.StreamNotification>> notificationObservableProvider;

        private Provider<com.prisatro.app.music.PickMusicForLiveGiftFragment.PickMusicResultListener> pickMusicResultListenerProvider;

        /**
         * Field setup is delegated to initProviders. The helpers below read fields such as
         * activity and gameDirectorProvider, so they rely on that call having run.
         */
        private LiveBroadcastPlayerComponent(LiveBroadcastPlayerSubcomponentBuilder builder) {
            initProviders(builder);
        }

        /**
         * 19 app-wide entries plus 8 player-only ones give the 27 passed as the expected size. The
         * LiveScreenFragment, RouletteFragment, StreamNotificationFragment and NavigationFragment
         * keys also appear in the roulette map. Here they point at this component's providers
         * instead of the recorder's.
         */
        private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> fragmentInjectorMap() {
            return MapBuilder.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>newMapBuilder(27)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, (Provider) TangoAppComponent.this.socialLiveFragmentBuilderProvider)
                    .put(com.prisatro.app.live.broadcast.BroadcastInfoFragment.class, (Provider) TangoAppComponent.this.broadcastInfoFragmentBuilderProvider)
                    .put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, (Provider) TangoAppComponent.this.playerEndFragmentBuilderProvider)
                    .put(com.prisatro.app.live.LiveStreamsFragment.class, (Provider) TangoAppComponent.this.liveStreamsFragmentBuilderProvider)
                    .put(VipProgressFragment.class, (Provider) TangoAppComponent.this.vipProgressFragmentBuilderProvider)
                    .put(BecomeVipFragment.class, (Provider) TangoAppComponent.this.becomeVipFragmentBuilderProvider)
                    .put(com.prisatro.app.profile.vip.fragment.GoVipFragment.class, (Provider) TangoAppComponent.this.goVipFragmentBuilderProvider)
                    .put(com.prisatro.app.live.LiveOfferFragment.class, (Provider) TangoAppComponent.this.liveOfferFragmentBuilderProvider)
                    .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, (Provider) TangoAppComponent.this.livePrivacyReminderDialogBuilderProvider)
                    .put(com.prisatro.app.live.LiveSummaryFragment.class, (Provider) TangoAppComponent.this.liveSummaryFragmentBuilderProvider)
                    .put(com.prisatro.app.live.ReportBroadcastDialog.class, (Provider) TangoAppComponent.this.reportBroadcastDialogBuilderProvider)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.LiveSectionFragment.class, (Provider) TangoAppComponent.this.liveSectionFragmentBuilderProvider)
                    .put(ProfileVipStatusFragment.class, (Provider) TangoAppComponent.this.profileVipStatusFragmentBuilderProvider)
                    .put(com.prisatro.app.social.report.ReportUserDialog.class, (Provider) TangoAppComponent.this.reportUserDialogBuilderProvider)
                    .put(com.prisatro.app.social.media_picker.MediaPickerFragment.class, (Provider) TangoAppComponent.this.mediaPickerFragmentBuilderProvider)
                    .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, (Provider) TangoAppComponent.this.contactSearchFragmentBuilderProvider)
                    .put(CommentsFragment.class, (Provider) TangoAppComponent.this.commentsFragmentBuilderProvider)
                    .put(RefillVipStatusFragment.class, (Provider) TangoAppComponent.this.refillVipStatusFragmentBuilderProvider)
                    .put(SocialHubFragment.class, (Provider) TangoAppComponent.this.socialHubFragmentBuilderProvider)
                    .put(com.prisatro.app.live.LiveEventHolderFragment.class, (Provider) liveFragmentProviderForBroadcast)
                    .put(com.prisatro.app.live.broadcast.BroadcastControlsFragment.class, (Provider) broadcastControlsFragmentProvider)
                    .put(com.prisatro.app.live.LiveScreenFragment.class, (Provider) liveScreenProvider)
                    .put(com.prisatro.app.live.broadcast.LiveBroadcastFragment.class, (Provider) broadcastFragmentProvider)
                    .put(RouletteFragment.class, (Provider) rouletteModuleProvider)
                    .put(StreamNotificationFragment.class, (Provider) notificationFragmentProvider)
                    .put(com.prisatro.app.navigation.NavigationFragment.class, (Provider) navigationFragmentProvider)
                    .put(com.prisatro.app.music.PickMusicForLiveGiftFragment.class, (Provider) musicFragmentProvider)
                    .build();
        }

        /**
         * Like the roulette version, this builds a new map and dispatching injector on every call.
         */
        private DispatchingAndroidInjector<Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(fragmentInjectorMap());
        }

        /**
         * Builds new LiveSettings on each call from the live service and two casts of the remote
         * config. The config provider is asked twice per call, once for each cast.
         */
        private com.prisatro.app.live.LiveSettings createLiveSettings() {
            return new com.prisatro.app.live.LiveSettings(TangoAppComponent.this.getLiveService(),
                    (com.prisatro.app.live.config.LiveConfig) TangoAppComponent.this.remoteConfigProvider.get(),
                    (com.prisatro.app.live.gift.config.GiftConfig) TangoAppComponent.this.remoteConfigProvider.get());
        }

        /**
         * Builds a new GiftPresenter on each call. It uses the gift service plus a navigation
         * controller and a gift repository taken from the app-level providers at that moment.
         */
        private com.prisatro.app.live.gift.presentation.GiftPresenter createGiftPresenter() {
            return new com.prisatro.app.live.gift.presentation.GiftPresenter(TangoAppComponent.this.getGiftService(),
                    TangoAppComponent.this.navigationControllerProvider.get(),
                    TangoAppComponent.this.giftRepositoryProvider.get());
        }

        /**
         * None of these activity-backed helpers caches its result. Each call asks its factory
         * again with whatever activity the field holds then.
         */
        private com.prisatro.app.live.LiveEventHolderFragment.Callback eventHolderCallback() {
            return com.prisatro.app.live.broadcast.PlayerEventHolderCallbackFactory.provideEventHolderCallback(activity);
        }

        private com.prisatro.app.live.broadcast.BroadcastControlsFragment.Listener controlsListener() {
            return com.prisatro.app.live.broadcast.PlayerControlsListenerFactory.provideControlsListener(activity);
        }

        private io.reactivex.Observable<com.prisatro.app.live.games.GameSession> gameSessions() {
            return com.prisatro.app.live.broadcast.PlayerGameSessionsFactory.provideGameSessions(activity);
        }

        private com.prisatro.app.privatelive.PrivateLiveConfig privateLiveConfig() {
            return com.prisatro.app.live.broadcast.PlayerPrivateLiveConfigFactory.providePrivateLiveConfig(activity);
        }

        private com.prisatro.app.live.broadcast.LiveBroadcastFragment.Host liveBroadcastHost() {
            return com.prisatro.app.live.broadcast.PlayerBroadcastHostFactory.provideBroadcastHost(activity);
        }

        /**
         * Takes a GameDirector from gameDirectorProvider on every call and turns it into a
         * RouletteGameSource through the static GamesProviderModule method.
         */
        private me.tango.games.roulette.game.RouletteGameSource createRouletteComponent() {
            return com.prisatro.app.live.games.GamesProviderModule.provideRouletteGameSource(gameDirectorProvider.get());
        }
    }
}
