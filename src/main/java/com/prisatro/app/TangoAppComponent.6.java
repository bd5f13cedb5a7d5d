/*
 * Injects dependencies into activities, fragments and an SMS receiver through Dagger Android's
 * builder and injector pattern. Each builder shown here first receives its target through
 * seedInstance. Its build method then checks that a target was set and returns an injector. The
 * injectors defined here cast in inject(Object) and hand off to a private injectMembers, which
 * calls static setter helpers with values from the enclosing component's providers and helper
 * methods. The post gifters and messenger main injectors also build a map from fragment class to
 * builder provider and wrap it in a DispatchingAndroidInjector, so fragments they host are
 * injected the same way. seedInstance must run before build, or build throws
 * IllegalStateException.
 */
package com.prisatro.app;

import com.prisatro.app.home.navigation.fragment.HomeFragmentBuilderHolder;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveStreamContract;
import com.prisatro.app.live.leaderboard.FavoritesInteractor.FavoritesInteractorImpl;
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment_MembersInjector;
import com.prisatro.app.main.MainTabFragmentInjectors;
import com.prisatro.app.mute.MuteCallFragment;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.fragment.ProfileVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.RefillVipStatusFragment;
import com.prisatro.app.profile.vip.fragment.VipProgressFragment;
import com.prisatro.app.settings.headers.SettingsAccountComponent;
import com.prisatro.app.settings.headers.SettingsAccountFragment;
import com.prisatro.app.settings.headers.SettingsAccountFragmentInjector;
import com.prisatro.app.settings.headers.SettingsFragmentInjector;
import com.prisatro.app.social.CommentsFragment;
import com.prisatro.app.social.CommentsFragmentInjection;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowersActivityInjector;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivityInjector;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.social.discover.MomentsCallbacks;
import com.prisatro.app.social.feeds.gift.PostGiftersActivity;
import com.prisatro.app.social.feeds.gift.PostGiftersActivity.GiftersFragment;
import com.prisatro.app.social.feeds.gift.PostGiftersActivityInjector;
import com.prisatro.app.social.feeds.gift.PostGiftersActivitySubcomponent;
import com.prisatro.app.social.feeds.gift.PostGiftersSubcomponent;
import com.prisatro.app.social.follow.FavoritesInjector;
import com.prisatro.app.util.PopupTrackerFactory;
import com.prisatro.call_base.FragmentInjectorBinder;
import com.prisatro.call_base.activity.FragmentInjectorUtils;
import java.util.Map;

import me.tango.account.deletion.view.AccountDeletionActivity;
import me.tango.account.deletion.view.AccountDeletionActivityComponent;

// Dagger component: subcomponent builders and member injectors for the comments, settings, discover,
// account deletion, SMS, post gifters, moments and messenger main screens. The provider fields and
// helper methods used below without a declaration are declared with the rest of the class.
public final class TangoAppComponent implements TangoMessengerApp.AppComponent {
    /**
     * Each of these seven builder providers is the value for one fragment-class key in both
     * buildFragmentMap methods below. Changing one field changes how that fragment is injected
     * under both the post gifters activity and the messenger main activity.
     */
    private javax.inject.Provider<com.prisatro.app.profile.vip.fragment.VipProgressFragmentInjectors.VipProgressFragmentSubcomponent.Builder> vipProgressBuilderProvider;
    private javax.inject.Provider<com.prisatro.app.profile.vip.fragment.BecomeVipFragmentInjectors.BecomeVipFragmentSubcomponent.Builder> becomeVipBuilderProvider;
    private javax.inject.Provider<com.prisatro.app.profile.vip.fragment.BecomeVipFragment2Injectors.BecomeVipFragment2Subcomponent.Builder> profileVipFragmentProvider;
    private javax.inject.Provider<com.prisatro.app.live.LiveOfferFragmentInjectors.LiveOfferFragmentSubcomponent.Builder> liveInjector;
    private javax.inject.Provider<com.prisatro.app.live.dialog.LivePrivacyReminderDialogInjectors.LivePrivacyReminderDialogSubcomponent.Builder> liveGiftInjector;
    private javax.inject.Provider<com.prisatro.app.live.RemoveUserFragmentInjectors.RemoveUserFragmentSubcomponent.Builder> removeUserFragmentProvider;
    private javax.inject.Provider<com.prisatro.app.SocialHubFragmentInjectors.SocialHubFragmentSubcomponent.Builder> socialHubFragmentProvider;
    /**
     * Source of the ExceptionReporter that SMSReceiverInjector sets on a receiver; get() is called
     * once for each receiver injected.
     */
    private javax.inject.Provider<com.prisatro.call_base.util.ExceptionReporter> utilProvider;

    /**
     * Builder for the comments fragment injector. The caller must pass the fragment to
     * seedInstance before calling build; build refuses to go on until a non-null fragment has been
     * stored.
     */
    private final class CommentsFragmentBuilder extends CommentsFragmentInjection.CommentsFragmentSubcomponent.CommentsFragmentSubcomponentBuilder {
        private CommentsFragment commentsFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            // Delegates to the typed method, so a caller that holds only an
            // AndroidInjector.Builder passes through the same set-before-build check.
            return buildCommentsFragmentSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            // The cast throws ClassCastException for any instance that is not a CommentsFragment,
            // before anything is stored.
            setFragment((CommentsFragment) instance);
        }

        public CommentsFragmentInjection.CommentsFragmentSubcomponent buildCommentsFragmentSubcomponent() {
            // Enforces the seed-then-build order: calling build with no prior seedInstance fails
            // here, with a message such as "com.prisatro.app.social.CommentsFragment must be set".
            if (commentsFragment == null) {
                throw new IllegalStateException(CommentsFragment.class.getCanonicalName() + " must be set");
            }
            return new CommentsFragmentSubcomponentImpl(this);
        }

        public void setFragment(CommentsFragment fragment) {
            // checkNotNull throws NullPointerException on a null fragment at seeding time, so the
            // null check in build only trips when seedInstance was never called at all.
            commentsFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injector for the settings account fragment, created by SettingsAccountBuilder once its
     * fragment is set. It stores nothing from the builder, so every value it injects is read from
     * the enclosing component at the moment inject runs.
     */
    private final class SettingsAccountBinder implements SettingsAccountComponent.SettingsAccountSubcomponent {
        @Override
        public void inject(Object instance) {
            // Bridges the untyped AndroidInjector call to the typed overload; a wrong instance
            // type fails at this cast.
            inject((SettingsAccountFragment) instance);
        }

        private SettingsAccountBinder(SettingsAccountBuilder builder) {}

        public void inject(SettingsAccountFragment fragment) {
            injectMembers(fragment);
        }

        private SettingsAccountFragment injectMembers(SettingsAccountFragment fragment) {
            // Three setters run in turn: the child fragment injector through the settings-level
            // SettingsFragmentInjector helper, then the user info and config store fields through
            // SettingsAccountFragmentInjector. Each value is obtained from the enclosing component
            // during this call.
            SettingsFragmentInjector.injectChildFragmentInjector(fragment, fragmentInjector());
            SettingsAccountFragmentInjector.injectUserInfoProvider(fragment, userInfoService());
            SettingsAccountFragmentInjector.injectConfigStore(fragment, contactsProvider.get());
            return fragment;
        }
    }

    /**
     * Builder for the discover-following injector, with the same seed-then-build contract as the
     * other builders; build returns a DiscoverFollowingActivityMembersInjector created from this
     * builder.
     */
    private final class DiscoverFollowingSubcomponentBuilder extends DiscoverFollowingActivityInjector.Injector.BaseInjector {
        private DiscoverFollowingActivity discoverFollowingActivity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildDiscoverFollowingSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setDiscoverFollowingActivity((DiscoverFollowingActivity) instance);
        }

        public DiscoverFollowingActivityInjector.Injector buildDiscoverFollowingSubcomponent() {
            // Building before seedInstance fails here, and the message names
            // DiscoverFollowingActivity by its canonical name.
            if (discoverFollowingActivity == null) {
                throw new IllegalStateException(DiscoverFollowingActivity.class.getCanonicalName() + " must be set");
            }
            return new DiscoverFollowingActivityMembersInjector(this);
        }

        public void setDiscoverFollowingActivity(DiscoverFollowingActivity activity) {
            discoverFollowingActivity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injector for the discover followers activity. It keeps nothing from its builder, so repeated
     * inject calls each read current values from the enclosing component.
     */
    private final class DiscoverFollowersSubcomponent implements DiscoverFollowersActivityInjector.Injector {
        @Override
        public void inject(Object instance) {
            inject((DiscoverFollowersActivity) instance);
        }

        private DiscoverFollowersSubcomponent(DiscoverFollowersActivityBuilder builder) {}

        public void inject(DiscoverFollowersActivity activity) {
            injectMembers(activity);
        }

        private DiscoverFollowersActivity injectMembers(DiscoverFollowersActivity activity) {
            // Both fragment injectors come from the enclosing component here.
            // PostGiftersActivitySubcomponentImpl and MessengerMainComponentImpl instead build
            // their own support-fragment map, so fragments hosted by this activity resolve only
            // through the component-level dispatchers.
            FragmentInjectorUtils.setSupportFragmentInjector(activity, supportFragmentInjector());
            FragmentInjectorUtils.setFragmentInjector(activity, fragmentInjector());
            // FavoritesInjector fills two fields on the activity, with values from
            // feedAdapterProvider and socialDataProvider in that order.
            FavoritesInjector.injectFriends(activity, feedAdapterProvider.get());
            FavoritesInjector.injectContactManager(activity, socialDataProvider.get());
            return activity;
        }
    }

    /**
     * Builder for the account deletion injector: seedInstance stores the activity, and build
     * passes this builder to AccountDeletionComponentImpl.
     */
    private final class AccountDeletionActivityBuilder extends AccountDeletionActivityComponent.Builder.ComponentBuilder {
        private AccountDeletionActivity activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildAccountDeletionSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((AccountDeletionActivity) instance);
        }

        public AccountDeletionActivityComponent.Builder buildAccountDeletionSubcomponent() {
            // Same guard as the other builders; the message carries AccountDeletionActivity's
            // canonical name.
            if (activity == null) {
                throw new IllegalStateException(AccountDeletionActivity.class.getCanonicalName() + " must be set");
            }
            return new AccountDeletionComponentImpl(this);
        }

        public void setActivity(AccountDeletionActivity activity) {
            // The this. qualifier is required because the parameter shadows the field. Without it
            // the value would go to the parameter, the field would stay null, and build would
            // throw IllegalStateException.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Builder for SettingsAccountBinder, which takes this builder as its constructor argument. A
     * builder whose fragment was never set cannot produce a binder.
     */
    private final class SettingsAccountBuilder extends SettingsAccountComponent.SettingsAccountSubcomponent.SettingsAccountSubcomponentBuilder {
        private SettingsAccountFragment settingsFragment;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildSettingsAccountSubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setFragment((SettingsAccountFragment) instance);
        }

        public SettingsAccountComponent.SettingsAccountSubcomponent buildSettingsAccountSubcomponent() {
            // Rejects build before seedInstance, naming SettingsAccountFragment in the message.
            if (settingsFragment == null) {
                throw new IllegalStateException(SettingsAccountFragment.class.getCanonicalName() + " must be set");
            }
            return new SettingsAccountBinder(this);
        }

        public void setFragment(SettingsAccountFragment fragment) {
            settingsFragment = dagger.internal.Preconditions.checkNotNull(fragment);
        }
    }

    /**
     * Injector for the SMS receiver. It sets exactly one dependency, the ExceptionReporter from
     * utilProvider, through SMSReceiverBinder.
     */
    private final class SMSReceiverInjector implements SMSReceiverTypes.SMSReceiverCallback {
        @Override
        public void inject(Object instance) {
            // The cast fails with ClassCastException if the instance is not an SMSReceiver.
            inject((SMSReceiver) instance);
        }

        private SMSReceiverInjector(SMSReceiverBuilder builder) {}

        public void inject(SMSReceiver receiver) {
            injectMembers(receiver);
        }

        private SMSReceiver injectMembers(SMSReceiver receiver) {
            SMSReceiverBinder.setExceptionReporter(receiver, utilProvider.get());
            return receiver;
        }
    }

    /**
     * Builder for SMSReceiverInjector, following the same seed-then-build contract as the screen
     * builders in this class.
     */
    private final class SMSReceiverBuilder extends SMSReceiverTypes.SMSReceiverCallback.SMSReceiverCallbackBase {
        private SMSReceiver receiver;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildSMSReceiverCallback();
        }

        @Override
        public void seedInstance(Object instance) {
            setReceiver((SMSReceiver) instance);
        }

        public SMSReceiverTypes.SMSReceiverCallback buildSMSReceiverCallback() {
            if (receiver == null) {
                // Building with no receiver seeded throws, naming SMSReceiver in the message.
                throw new IllegalStateException(SMSReceiver.class.getCanonicalName() + " must be set");
            }
            return new SMSReceiverInjector(this);
        }

        public void setReceiver(SMSReceiver receiver) {
            // The this. qualifier separates the field from the same-named parameter; dropping it
            // would leave the field null and make build throw.
            this.receiver = dagger.internal.Preconditions.checkNotNull(receiver);
        }
    }

    /**
     * Injector for the post gifters activity that is also the parent of the gifters fragment
     * injector. Its inner classes reach both its own supportFragmentInjector and the enclosing
     * component's providers, so a GiftersFragment hosted here is dispatched through a map that
     * contains GiftersFragment as a key.
     */
    private final class PostGiftersActivitySubcomponentImpl implements PostGiftersActivitySubcomponent.Builder {
        /**
         * Set once in initialize and read only as the GiftersFragment value in buildFragmentMap;
         * each get() yields a new GiftersBuilder.
         */
        private javax.inject.Provider<PostGiftersSubcomponent.Builder.BaseBuilder> giftersProvider;

        @Override
        public void inject(Object instance) {
            inject((PostGiftersActivity) instance);
        }

        private PostGiftersActivitySubcomponentImpl(PostGiftersActivityBuilder builder) {
            // initialize must run in the constructor, before any inject call, because
            // buildFragmentMap reads giftersProvider. Skipped, the map would be handed a null
            // provider for GiftersFragment.
            initialize(builder);
        }

        /**
         * A fresh map is built on every call. It holds the 19 entries shared with the messenger
         * main map plus GiftersFragment, for 20 in all. The number given to newMapBuilder equals that entry
         * count, so keep the two in step when an entry is added or removed.
         */
        private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> buildFragmentMap() {
            return dagger.internal.MapBuilder.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(20)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, socialLiveFragmentInjector)
                    .put(com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog.class, sessionTopLeaderboardDialogProvider)
                    .put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, playerEndFragmentProvider)
                    .put(com.prisatro.app.live.VipMiniProfileDialog.class, vipMiniProfileDialogProvider)
                    .put(VipProgressFragment.class, vipProgressBuilderProvider)
                    .put(BecomeVipFragment.class, becomeVipBuilderProvider)
                    .put(com.prisatro.app.profile.vip.fragment.BecomeVipFragment2.class, profileVipFragmentProvider)
                    .put(com.prisatro.app.live.LiveOfferFragment.class, liveInjector)
                    .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, liveGiftInjector)
                    .put(com.prisatro.app.live.RemoveUserFragment.class, removeUserFragmentProvider)
                    .put(com.prisatro.app.live.ReportBroadcastFragment.class, reportBroadcastFragmentProvider)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2.class, socialLiveFragment2Provider)
                    .put(ProfileVipStatusFragment.class, profileVipStatusProvider)
                    .put(com.prisatro.app.social.report.ReportUserDialog.class, reportUserDialogProvider)
                    .put(com.prisatro.app.social.media_picker.FeedComposeDialog.class, mediaPickerBuilderProvider)
                    .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, contactSwigProvider)
                    .put(CommentsFragment.class, commentsFragmentProvider)
                    .put(RefillVipStatusFragment.class, refillVipStatusProvider)
                    .put(com.prisatro.app.SocialHubFragment.class, socialHubFragmentProvider)
                    .put(GiftersFragment.class, giftersProvider)
                    .build();
        }

        /**
         * Each call wraps a newly built map in a new DispatchingAndroidInjector, so the activity
         * and each GiftersFragment injected here get their own dispatcher. Lookup is by the
         * fragment's class: a GiftersFragment resolves to giftersProvider. A fragment whose class
         * is not among the 20 keys cannot be injected through this dispatcher.
         */
        private dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.<android.support.v4.app.Fragment>newDispatchingAndroidInjector(buildFragmentMap());
        }

        /**
         * Constructs a new LiveBiLogger on every call from the enclosing component's
         * feedbackLogger() and values from appConfigProvider. The activity therefore gets its own
         * logger instance on each injection.
         */
        private com.prisatro.app.live.LiveBiLogger createLiveBiLogger() {
            return new com.prisatro.app.live.LiveBiLogger(
                    feedbackLogger(), appConfigProvider.get(), appConfigProvider.get()
            );
        }

        private void initialize(PostGiftersActivityBuilder builder) {
            // An anonymous provider rather than one stored builder: every get() returns a fresh
            // GiftersBuilder. Each fragment is then seeded into its own builder, and no seeded
            // fragment carries over into the next build.
            this.giftersProvider = new javax.inject.Provider<PostGiftersSubcomponent.Builder.BaseBuilder>() {
                @Override
                public PostGiftersSubcomponent.Builder.BaseBuilder get() {
                    return new GiftersBuilder();
                }
            };
        }

        public void inject(PostGiftersActivity activity) {
            injectMembers(activity);
        }

        private PostGiftersActivity injectMembers(PostGiftersActivity activity) {
            // The support injector set here is the local dispatcher whose map includes
            // GiftersFragment. The framework fragment injector is taken explicitly from the
            // enclosing component through TangoAppComponent.this.
            FragmentInjectorUtils.setSupportFragmentInjector(activity, supportFragmentInjector());
            FragmentInjectorUtils.setFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
            // The logger is created for this activity during the call and not shared with other
            // injected activities.
            PostGiftersActivityInjector.injectLiveBiLogger(activity, createLiveBiLogger());
            return activity;
        }

        /**
         * Inner class of the activity injector, so it can call
         * PostGiftersActivitySubcomponentImpl.this.supportFragmentInjector(). That gives a
         * GiftersFragment's child fragments the same 20-entry dispatch set as the hosting
         * activity.
         */
        private final class GiftersSubcomponentImpl implements PostGiftersSubcomponent.Builder {
            @Override
            public void inject(Object instance) {
                inject((GiftersFragment) instance);
            }

            public void inject(GiftersFragment fragment) {
                injectMembers(fragment);
            }

            private GiftersSubcomponentImpl(GiftersBuilder builder) {}

            /**
             * A new FavoritesInteractorImpl for each injected fragment, built around the value
             * feedAdapterProvider returns at that moment.
             */
            private FavoritesInteractorImpl createFavoritesInteractor() {
                return new FavoritesInteractorImpl(feedAdapterProvider.get());
            }

            private GiftersFragment injectMembers(GiftersFragment fragment) {
                // The child fragment injector comes from the activity-level map, qualified with
                // PostGiftersActivitySubcomponentImpl.this, and this call builds a new map each
                // time a fragment is injected.
                dagger.android.support.DaggerFragment_MembersInjector.injectChildFragmentInjector(fragment, PostGiftersActivitySubcomponentImpl.this.supportFragmentInjector());
                // The next five setters go through LeaderboardPageFragment_MembersInjector, which
                // accepts the GiftersFragment as its target. The presenter slot gets the new
                // favorites interactor. The social profile store slot gets a value from
                // feedAdapterProvider, the same provider that feeds that interactor.
                LeaderboardPageFragment_MembersInjector.injectDiscoveryService(fragment, discoveryService());
                LeaderboardPageFragment_MembersInjector.injectLiveService(fragment, liveService());
                LeaderboardPageFragment_MembersInjector.injectSocialDataHelper(fragment, socialDataProvider.get());
                LeaderboardPageFragment_MembersInjector.injectPresenter(fragment, createFavoritesInteractor());
                LeaderboardPageFragment_MembersInjector.injectSocialProfileStore(fragment, feedAdapterProvider.get());
                return fragment;
            }
        }

        /**
         * Per-fragment builder handed out by giftersProvider. Being an inner class, it can
         * construct GiftersSubcomponentImpl bound to this same activity injector.
         */
        private final class GiftersBuilder extends PostGiftersSubcomponent.Builder.BaseBuilder {
            private GiftersFragment giftersFragment;

            @Override
            public dagger.android.AndroidInjector build() {
                return buildGiftersSubcomponent();
            }

            @Override
            public void seedInstance(Object instance) {
                setFragment((GiftersFragment) instance);
            }

            public PostGiftersSubcomponent.Builder buildGiftersSubcomponent() {
                // Building before a fragment is seeded throws, naming GiftersFragment in the
                // message.
                if (giftersFragment == null) {
                    throw new IllegalStateException(GiftersFragment.class.getCanonicalName() + " must be set");
                }
                return new GiftersSubcomponentImpl(this);
            }

            public void setFragment(GiftersFragment fragment) {
                giftersFragment = dagger.internal.Preconditions.checkNotNull(fragment);
            }
        }
    }

    /**
     * Seeds a PostGiftersActivity and builds its injector. Every build creates a new
     * PostGiftersActivitySubcomponentImpl with its own giftersProvider, so nothing is shared
     * between two builds.
     */
    private final class PostGiftersActivityBuilder extends PostGiftersActivitySubcomponent.Builder.BaseBuilder {
        private PostGiftersActivity activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildPostGiftersActivitySubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((PostGiftersActivity) instance);
        }

        public PostGiftersActivitySubcomponent.Builder buildPostGiftersActivitySubcomponent() {
            // Same set-before-build guard; the message names PostGiftersActivity.
            if (activity == null) {
                throw new IllegalStateException(PostGiftersActivity.class.getCanonicalName() + " must be set");
            }
            return new PostGiftersActivitySubcomponentImpl(this);
        }

        public void setActivity(PostGiftersActivity activity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injector for the moments activity, which sets only the two fragment injectors, both from the
     * enclosing component. It uses FragmentInjectorBinder, whereas the discover followers and post
     * gifters injectors use FragmentInjectorUtils.
     */
    private final class MomentsActivityInjector implements MomentsCallbacks.Listener {
        @Override
        public void inject(Object instance) {
            inject((MomentsActivity) instance);
        }

        private MomentsActivityInjector(MomentsActivityBuilder builder) {}

        public void inject(MomentsActivity activity) {
            injectMembers(activity);
        }

        private MomentsActivity injectMembers(MomentsActivity activity) {
            FragmentInjectorBinder.setSupportFragmentInjector(activity, supportFragmentInjector());
            FragmentInjectorBinder.setFragmentInjector(activity, fragmentInjector());
            return activity;
        }
    }

    /**
     * Builder for MomentsActivityInjector; seedInstance must precede build, which otherwise
     * throws.
     */
    private final class MomentsActivityBuilder extends MomentsCallbacks.Listener.ListenerAdapter {
        private MomentsActivity activity;

        @Override
        public dagger.android.AndroidInjector build() {
            return buildMomentsActivitySubcomponent();
        }

        @Override
        public void seedInstance(Object instance) {
            setActivity((MomentsActivity) instance);
        }

        public MomentsCallbacks.Listener buildMomentsActivitySubcomponent() {
            if (activity == null) {
                throw new IllegalStateException(MomentsActivity.class.getCanonicalName() + " must be set");
            }
            return new MomentsActivityInjector(this);
        }

        public void setActivity(MomentsActivity activity) {
            // The this. qualifier is needed because the parameter shadows the field; without it
            // the field stays null and build always throws.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
        }
    }

    /**
     * Injector for the messenger main activity. Unlike the other injectors here, it keeps the
     * seeded activity, copied from its builder in initialize. It owns four builder providers, for
     * the main tab, mute call, social feed and social live stream fragments, which it adds to the
     * 19 shared entries in its own fragment map.
     */
    private final class MessengerMainComponentImpl implements MessengerMainComponentInjector.MessengerMainSubcomponent {
        /**
         * Used as the value for SocialFeedFragment in buildFragmentMap; each get() returns a new
         * NavigationFragmentSubcomponentBuilder.
         */
        private javax.inject.Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase> navigationFragmentBuilder;
        /**
         * Used as the value for SocialLiveStreamFragment; each get() returns a new
         * SocialLiveFragmentBuilder.
         */
        private javax.inject.Provider<SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase> socialLiveStreamBuilderProvider;
        /**
         * Copied from builder.activity in initialize and read by createPopupTracker.
         */
        private MessengerMainActivity activity;
        private javax.inject.Provider<MainTabFragmentInjectors.MainTabFragmentSubcomponent.Builder> mainTabFragmentProvider;
        private javax.inject.Provider<MuteCallFragment.MuteCallFragmentSubcomponent.Builder> muteCallBuilder;

        @Override
        public void inject(Object instance) {
            inject((MessengerMainActivity) instance);
        }

        private MessengerMainComponentImpl(MessengerMainInjectorBuilder builder) {
            // initialize assigns the four providers and the activity before the object can be
            // used. buildFragmentMap reads those providers, so a map built before initialize ran
            // would hold null values.
            initialize(builder);
        }

        /**
         * The 19 shared entries plus MainTabFragment, MuteCallFragment, SocialFeedFragment and
         * SocialLiveStreamFragment make 23, the number passed to newMapBuilder. Each fragment class appears
         * once as a key.
         */
        private Map<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> buildFragmentMap() {
            return dagger.internal.MapBuilder.<Class<? extends android.support.v4.app.Fragment>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(23)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment.class, socialLiveFragmentInjector)
                    .put(com.prisatro.app.live.broadcast.SessionTopLeaderboardDialog.class, sessionTopLeaderboardDialogProvider)
                    .put(com.prisatro.app.live.broadcast.PlayerEndFragment.class, playerEndFragmentProvider)
                    .put(com.prisatro.app.live.VipMiniProfileDialog.class, vipMiniProfileDialogProvider)
                    .put(VipProgressFragment.class, vipProgressBuilderProvider)
                    .put(BecomeVipFragment.class, becomeVipBuilderProvider)
                    .put(com.prisatro.app.profile.vip.fragment.BecomeVipFragment2.class, profileVipFragmentProvider)
                    .put(com.prisatro.app.live.LiveOfferFragment.class, liveInjector)
                    .put(com.prisatro.app.live.dialog.LivePrivacyReminderDialog.class, liveGiftInjector)
                    .put(com.prisatro.app.live.RemoveUserFragment.class, removeUserFragmentProvider)
                    .put(com.prisatro.app.live.ReportBroadcastFragment.class, reportBroadcastFragmentProvider)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2.class, socialLiveFragment2Provider)
                    .put(ProfileVipStatusFragment.class, profileVipStatusProvider)
                    .put(com.prisatro.app.social.report.ReportUserDialog.class, reportUserDialogProvider)
                    .put(com.prisatro.app.social.media_picker.FeedComposeDialog.class, mediaPickerBuilderProvider)
                    .put(com.prisatro.app.contact.swig.ContactSearchFragment.class, contactSwigProvider)
                    .put(CommentsFragment.class, commentsFragmentProvider)
                    .put(RefillVipStatusFragment.class, refillVipStatusProvider)
                    .put(com.prisatro.app.SocialHubFragment.class, socialHubFragmentProvider)
                    .put(com.prisatro.app.main.MainTabFragment.class, mainTabFragmentProvider)
                    .put(MuteCallFragment.class, muteCallBuilder)
                    .put(com.prisatro.app.home.navigation.fragment.SocialFeedFragment.class, navigationFragmentBuilder)
                    .put(com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveStreamFragment.class, socialLiveStreamBuilderProvider)
                    .build();
        }

        /**
         * Builds a new 23-entry map on every call. injectMembers calls this twice, so the activity
         * receives two separate dispatcher instances built over equal maps.
         */
        private dagger.android.DispatchingAndroidInjector<android.support.v4.app.Fragment> supportFragmentInjector() {
            return dagger.android.DispatchingAndroidInjector_Factory.<android.support.v4.app.Fragment>newDispatchingAndroidInjector(buildFragmentMap());
        }

        private com.prisatro.app.util.PopupTracker createPopupTracker() {
            // Hands the activity captured from the builder to
            // PopupTrackerFactory.provideNonNullTracker, so it depends on initialize having copied
            // builder.activity first.
            return PopupTrackerFactory.provideNonNullTracker(activity);
        }

        private void initialize(MessengerMainInjectorBuilder builder) {
            // Each of these four anonymous providers returns a new builder per get(). Every
            // fragment instance is thus seeded into its own builder and built into its own
            // injector, so no state is shared between fragments.
            this.mainTabFragmentProvider = new javax.inject.Provider<MainTabFragmentInjectors.MainTabFragmentSubcomponent.Builder>() {
                @Override
                public MainTabFragmentInjectors.MainTabFragmentSubcomponent.Builder get() {
                    return new ComponentInjectorBuilder();
                }
            };
            this.muteCallBuilder = new javax.inject.Provider<MuteCallFragment.MuteCallFragmentSubcomponent.Builder>() {
                @Override
                public MuteCallFragment.MuteCallFragmentSubcomponent.Builder get() {
                    return new MuteCallSubcomponentBuilder();
                }
            };
            this.navigationFragmentBuilder = new javax.inject.Provider<HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase>() {
                @Override
                public HomeFragmentBuilderHolder.FragmentSubcomponentBuilder.FragmentSubcomponentBuilderBase get() {
                    return new NavigationFragmentSubcomponentBuilder();
                }
            };
            this.socialLiveStreamBuilderProvider = new javax.inject.Provider<SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase>() {
                @Override
                public SocialLiveStreamContract.StreamContractSource.StreamContractSourceBase get() {
                    return new SocialLiveFragmentBuilder();
                }
            };
            // The only value initialize carries over from the builder; the four providers above
            // are created here and not taken from it.
            this.activity = builder.activity;
        }

        public void inject(MessengerMainActivity activity) {
            injectMembers(activity);
        }

        private MessengerMainActivity injectMembers(MessengerMainActivity activity) {
            // Two FragmentInjectorBinder setters run first, then four MessengerMainInjector
            // setters. The support fragment injector is requested twice, once for each helper, and
            // each request builds its own 23-entry map.
            FragmentInjectorBinder.setSupportFragmentInjector(activity, supportFragmentInjector());
            FragmentInjectorBinder.setFragmentInjector(activity, TangoAppComponent.this.fragmentInjector());
            MessengerMainInjector.setFragmentInjector(activity, supportFragmentInjector());
            // The user info service, live service and context holder all come from the enclosing
            // component; the context holder slot receives contactsProvider's value.
            MessengerMainInjector.setUserInfoService(activity, userInfoService());
            MessengerMainInjector.setLiveService(activity, liveService());
            MessengerMainInjector.setContextHolder(activity, contactsProvider.get());
            return activity;
        }
    }
}
